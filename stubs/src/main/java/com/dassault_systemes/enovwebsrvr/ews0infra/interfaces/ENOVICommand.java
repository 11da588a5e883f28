/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

/*********************************************************************
 * A server command, run by name on its parameters.
 *********************************************************************/
public interface ENOVICommand
{
   public void setCommandName(String name);

   public void addParameter(String name, Object value);

   public void execute();

   public ENOVIDataObject[] getResults();
}//ENOVICommand

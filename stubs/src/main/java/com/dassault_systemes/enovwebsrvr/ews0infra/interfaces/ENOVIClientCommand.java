/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

/*********************************************************************
 * A client command, created by name, with named results.
 *********************************************************************/
public interface ENOVIClientCommand
{
   public void setParameter(String name, Object value, boolean flag);

   public void execute();

   public ENOVIDataObject[] getObjectResults(String name);
}//ENOVIClientCommand

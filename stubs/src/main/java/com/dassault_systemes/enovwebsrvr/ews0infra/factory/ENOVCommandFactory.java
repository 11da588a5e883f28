/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVICommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

/*********************************************************************
 * Derives command objects from a logon token.
 *********************************************************************/
public class ENOVCommandFactory
{
   public static ENOVICommand getCommandEngine(ENOVILogonToken token)
   {
      return new ENOVServerCommand();
   }//getCommandEngine

   public static ENOVIClientCommand createClientCommand(String name,
                                                        ENOVILogonToken token)
   {
      ENOVServerCommand command = new ENOVServerCommand();
      command.setCommandName(name);
      return command;
   }//createClientCommand
}//ENOVCommandFactory

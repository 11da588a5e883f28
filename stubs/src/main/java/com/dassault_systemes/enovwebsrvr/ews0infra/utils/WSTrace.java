/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import java.util.logging.Logger;

/*********************************************************************
 * One traced method call, logged through java.util.logging (FINER,
 * silent by default).
 *********************************************************************/
public class WSTrace
{
   private String traceName;
   private String methodName;

   WSTrace(String traceName, String methodName)
   {
      this.traceName = traceName;
      this.methodName = methodName;
      Logger.getLogger(traceName).entering(traceName, methodName);
   }//WSTrace

   public void endMethod()
   {
      Logger.getLogger(traceName).exiting(traceName, methodName);
   }//endMethod
}//WSTrace

/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

/*********************************************************************
 * Starts the trace of a method.
 *********************************************************************/
public class WSTraceMgr
{
   public static WSTrace startMethod(String traceName, String methodName)
   {
      return new WSTrace(traceName, methodName);
   }//startMethod
}//WSTraceMgr

/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

/*********************************************************************
 * A logon token: handed to the command factory.
 *********************************************************************/
public interface ENOVILogonToken
{
}//ENOVILogonToken

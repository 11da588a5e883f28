/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

/*********************************************************************
 * A plain sign-in stand-in: it checks nothing.
 *********************************************************************/
public class ENOVLogonToken implements ENOVILogonToken
{
}//ENOVLogonToken

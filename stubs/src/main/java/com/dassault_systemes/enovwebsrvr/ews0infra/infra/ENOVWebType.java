/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

/*********************************************************************
 * The web type of an object: its noun is the object's type.
 *********************************************************************/
public class ENOVWebType
{
   private String noun;

   public ENOVWebType(String noun)
   {
      this.noun = noun;
   }//ENOVWebType

   public String getNoun()
   {
      return noun;
   }//getNoun
}//ENOVWebType

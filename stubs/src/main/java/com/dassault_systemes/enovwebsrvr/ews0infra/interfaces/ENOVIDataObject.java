/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

/*********************************************************************
 * A data object as the portal's server hands it.
 *********************************************************************/
public interface ENOVIDataObject
{
   public String getObjectType();

   public String getObjectUUID();

   public ENOVWebType getWebType();

   public String getAttrString(String name);

   public String getAdHocAttrString(String name);

   public void setAdHocAttrValue(String name, Object value);

   public ENOVIDataObject[] getRelatedObjects(String relation);
}//ENOVIDataObject

/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/*********************************************************************
 * An in-memory data object: a type, a UUID, attributes, ad-hoc
 * attributes and related objects by relation name.
 *********************************************************************/
public class ENOVDataObject implements ENOVIDataObject
{
   private String type;
   private String uuid;
   private Hashtable attrs = new Hashtable();
   private Hashtable adHocAttrs = new Hashtable();
   private Hashtable related = new Hashtable();

   public ENOVDataObject(String type, String uuid)
   {
      this.type = type;
      this.uuid = uuid;
   }//ENOVDataObject

   public String getObjectType()
   {
      return type;
   }//getObjectType

   public String getObjectUUID()
   {
      return uuid;
   }//getObjectUUID

   public ENOVWebType getWebType()
   {
      return new ENOVWebType(type);
   }//getWebType

   public void setAttrValue(String name, String value)
   {
      attrs.put(name, value);
   }//setAttrValue

   public String getAttrString(String name)
   {
      return (String) attrs.get(name);
   }//getAttrString

   /*********************************************************************
    * @return the value as a String, an array as "[a, b]", or null if unset
    *********************************************************************/
   public String getAdHocAttrString(String name)
   {
      Object value = adHocAttrs.get(name);
      if (value instanceof Object[])
      {
         return Arrays.toString((Object[]) value);
      }//if
      return value == null ? null : value.toString();
   }//getAdHocAttrString

   public void setAdHocAttrValue(String name, Object value)
   {
      adHocAttrs.put(name, value);
   }//setAdHocAttrValue

   public void addRelatedObject(String relation, ENOVIDataObject obj)
   {
      Vector objs = (Vector) related.get(relation);
      if (objs == null)
      {
         objs = new Vector();
         related.put(relation, objs);
      }//if
      objs.addElement(obj);
   }//addRelatedObject

   /*********************************************************************
    * @return the related objects in the order added, never null
    *********************************************************************/
   public ENOVIDataObject[] getRelatedObjects(String relation)
   {
      Vector objs = (Vector) related.get(relation);
      ENOVIDataObject[] results = new ENOVIDataObject[objs == null ? 0 : objs.size()];
      if (objs != null)
      {
         objs.copyInto(results);
      }//if
      return results;
   }//getRelatedObjects
}//ENOVDataObject

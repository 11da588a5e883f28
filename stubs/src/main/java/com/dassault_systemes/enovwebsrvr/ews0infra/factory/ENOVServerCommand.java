/*
 * Stand-in for the portal's web-server infrastructure, which the portal
 * that hosts ENOVWebObjectPSRels brings at run time. Not the real one.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVICommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/*********************************************************************
 * The server's part of a command, run on the in-memory objects of its
 * parameters. Its results are kept under "result0".
 *********************************************************************/
class ENOVServerCommand implements ENOVICommand, ENOVIClientCommand
{
   private String commandName;
   private Hashtable parameters = new Hashtable();
   private Hashtable results = new Hashtable();

   public void setCommandName(String name)
   {
      commandName = name;
   }//setCommandName

   public void addParameter(String name, Object value)
   {
      parameters.put(name, value);
   }//addParameter

   public void setParameter(String name, Object value, boolean flag)
   {
      parameters.put(name, value);
   }//setParameter

   public ENOVIDataObject[] getResults()
   {
      return getObjectResults("result0");
   }//getResults

   public ENOVIDataObject[] getObjectResults(String name)
   {
      return (ENOVIDataObject[]) results.get(name);
   }//getObjectResults

   public void execute()
   {
      ENOVIDataObject obj = (ENOVIDataObject) parameters.get("object");
      Vector found = new Vector();
      if ("LPS_ExpandPS".equals(commandName)
          || "LPS_ExpandPSByCH".equals(commandName))
      {
         // the configuration filter of LPS_ExpandPSByCH is not rebuilt
         expand(obj, Integer.parseInt((String) parameters.get("level")),
                "YES".equals(parameters.get("docs")), found);
      }//if expand
      else if ("LPS_GetDocuments".equals(commandName))
      {
         String role = (String) parameters.get("DocRole");
         List types = Arrays.asList((String[]) parameters.get("DocTypes"));
         ENOVIDataObject[] docs = obj.getRelatedObjects("Document");
         for (int idx = 0; idx < docs.length; idx++)
         {
            if (types.contains(docs[idx].getObjectType())
                && ("ENO_UNVAL".equals(role)
                    || role.equals(docs[idx].getAttrString("DocRole"))))
            {
               found.addElement(docs[idx]);
            }//if
         }//for idx
      }//else if documents
      else if ("LPS_GetCH".equals(commandName))
      {
         found.addAll(Arrays.asList(obj.getRelatedObjects("CH")));
      }//else if CH
      else if ("ECS_getChildren".equals(commandName))
      {
         ENOVIDataObject[] objs = (ENOVIDataObject[]) parameters.get("Param0");
         for (int idx = 0; idx < objs.length; idx++)
         {
            found.addAll(Arrays.asList(objs[idx].getRelatedObjects("Children")));
         }//for idx
      }//else if children
      else
      {
         throw new IllegalArgumentException("Unknown command: " + commandName);
      }//else
      ENOVIDataObject[] objResults = new ENOVIDataObject[found.size()];
      found.copyInto(objResults);
      results.put("result0", objResults);
   }//execute

   /*********************************************************************
    * Adds the documents of obj (when asked), then each of its II, each
    * followed by its own expand while levels remain.
    *********************************************************************/
   private void expand(ENOVIDataObject obj, int level, boolean docs, Vector found)
   {
      if (docs)
      {
         found.addAll(Arrays.asList(obj.getRelatedObjects("Document")));
      }//if
      ENOVIDataObject[] iis = obj.getRelatedObjects("II");
      for (int idx = 0; idx < iis.length; idx++)
      {
         found.addElement(iis[idx]);
         if (level > 1)
         {
            expand(iis[idx], level - 1, docs, found);
         }//if
      }//for idx
   }//expand
}//ENOVServerCommand

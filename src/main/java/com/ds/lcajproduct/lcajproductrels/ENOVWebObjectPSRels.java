package com.ds.lcajproduct.lcajproductrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVICommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.util.Vector;

public class  ENOVWebObjectPSRels
{
  private static final String TRACE_NAME=
       "LCAJProduct.LCAJProductRels.ENOVWebObjectPSRels";

  /*********************************************************************
   * get the II's of a ProductSpecification.
   * Expands by ConfigHandler when the object carries a "ConfigHandler"
   * ad-hoc attribute, otherwise does a plain PS expand.
   *
   * @param objPS - the PS to expand
   * @param token - the ENOVILogonToken
   * @return ENOVIDataObject[] - an array of II's
   *********************************************************************/
  public ENOVIDataObject[] getII(ENOVIDataObject objPS,
                                 ENOVILogonToken token)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                      "ENOVWebObjectPSRels::getII");
    try
      {
        ENOVIDataObject[] iis=null;
        // With a ConfigHandler attribute present, this object itself is expanded by that id.
        // getIIFromPS, by contrast, expands the related CH object.
        String configID = objPS.getAdHocAttrString("ConfigHandler");
        if(configID == null)
          {
            // "NO" and "1" request no documents and a single expand level.
            iis = getPSExpand(objPS,token,"NO","1");
          }//if(configID==null)
        else
          {
            iis = getPSExpandByCH(objPS,token,"NO","1",configID);
          }//else

        return iis;
      }//try
    finally
      {
        // The trace is ended in finally, so it closes even when the expand throws.
        trace.endMethod();
      }//finally
  }//getII
  
  
  /*********************************************************************
   * get the II's from a ConfigHandler (CFHandler).
   * This defers to getPSExpandByCH() to get the proper II's.
   *
   * @param objCH - the CFHandler to expand
   * @param token - the ENOVILogonToken
   * @return ENOVIDataObject[] - an array of II's, or null if the object
   *         is not a CFHandler
   *********************************************************************/
   public ENOVIDataObject[] getIIFromCH(ENOVIDataObject objCH,
                                        ENOVILogonToken token)
   {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                          "ENOVWebObjectPSRels::getIIFromCH");
      try
      {
         ENOVIDataObject[] iis = null;

         String objType = objCH.getObjectType();
         // Any other type only logs to stderr and returns null, not an empty array. Callers must
         // test for null.
         if(objType.equals("CFHandler"))
         {
            //an instance of ChangeHandler is a specialization of Handler,
            //therefore, will walk from handler to ChangeHandler to
            //ProductSpec, using the right relationships
            //need to pass configID to PS to display with used Alt/Subs
            
            String configID = objCH.getAttrString("ID");
            iis = getPSExpandByCH(objCH,token,"NO","1",configID);
         }//if objType is configurable
         else
         {
            System.err.println("Unexpected Configurable object: " +   
               objType);
         }//else
         
         return iis;
      }//try
      finally
      {
         trace.endMethod();
      }//finally
   }//getIIFromCH()      

  /*********************************************************************
   * getIIFromPS() - Expands a ProductSpec through its ConfigHandler if it
   *                 has one, otherwise through its ProductRevision.
   *
   * @param objPS - the PS to expand
   * @param token - the ENOVILogonToken
   * @return ENOVIDataObject[] - an array of II's
   *********************************************************************/
   public ENOVIDataObject[] getIIFromPS(ENOVIDataObject objPS,
                                         ENOVILogonToken token)
    {
       WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                          "ENOVWebObjectPSRels::getIIFromPS");
       try
       {
          // This method returns a zero-length array, not null, on every failure branch below.
          ENOVIDataObject[] iis = new ENOVIDataObject[0];

          //first check to see if ProductSpec has Configurable related
          ENOVIDataObject[] objConfigs = objPS.getRelatedObjects("CH");
          // Only the first related CH is used, and its ID becomes the configid parameter.
          if(objConfigs != null && objConfigs.length > 0)
          {
             String objType = objPS.getObjectType();
             // The type test applies to objPS, not to the CH object that is expanded.
             if(objType.equals("ProductSpecification"))
             {
                //an instance of ConfigurableProductSpec is a specialization
                //of ProductSpec, therefore, will walk from ProductSpec to 
                //Configurable to ProductRevision, using the right
                //relationships
                //need to pass configID to display with used Alt/Subs                
                String configID = objConfigs[0].getAttrString("ID");
                iis = getPSExpandByCH(objConfigs[0],
                                      token,
                                      "NO",
                                      "1",
                                      configID);
             }//if configurable
             else
             {
                System.err.println("Unexpected Configurable object: " +   
                   objType);
             }//else
          }//if ProductSpec has Configuable related Objects
          //if not this must be a non-Configurable
          else
          {
             //a non-Configurable PS still have ProductRevision related to
             //it so use the specify relationship
             ENOVIDataObject[] objPrevs = objPS.getRelatedObjects("PRC");
             if(objPrevs!=null && objPrevs.length > 0)
             {
                // Only the first PRC is used. The expand starts from the ProductRevision, not from
                // the PS itself.
                ENOVIDataObject objPrev = objPrevs[0];
                         
                // This is a plain expand, so the results carry no PortalUIDParms, unlike the
                // configured branch.
                iis = getPSExpand(objPrev,token,"NO","1");
             }//if product revision branch            
             else 
             {
                System.err.println("Failed to get PRC from ProductSpec!");
             }//else
          }//else NOT configurable

          return iis;
       }//try
       finally
       {
          trace.endMethod();
       }//finally
    }//getIIFromPS()

  /*********************************************************************
   * Generic expand-by-ProductVersion.  Can specify if documents
   * should be expanded as well.
   * @param objPS - the object to expand from
   * @param token - the ENOVILogonToken
   * @param expandDocs - whether documents are expanded
   * @param expandLevel - the expand level
   * @return ENOVIDataObject[] - an array of II's
   *********************************************************************/
   public static ENOVIDataObject[] getPSExpand(ENOVIDataObject objPS,
                                                ENOVILogonToken token,
                                                String expandDocs,
                                                String expandLevel)
   {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                             "ENOVWebObjectPSRels::getPSExpand");
      try
      {
         ENOVICommand cmdEngine = null;

         //======================================================================
         // use the ENOVILogonToken to derive command objects, which will shield
         // specifics of transport (MX, ECOM, WS, etc) method and specifics
         //======================================================================

         cmdEngine = ENOVCommandFactory.getCommandEngine(token);

         //=========================
         // set command arguments
         //=========================
         cmdEngine.setCommandName("LPS_ExpandPS");
         cmdEngine.addParameter("docs",expandDocs);
         cmdEngine.addParameter("level",expandLevel);
         cmdEngine.addParameter("object",objPS);

         //=========================
         // execute command
         //=========================
         cmdEngine.execute();

         //=========================
         // NOTE: if cmdResult is null then the Query was empty and
         // the list of ENOVIDataObjects will be empty (length 0)
         //=========================
         ENOVIDataObject[] cmdResult = cmdEngine.getResults();

         //=========================
         // testcmdResult for null and if so create an empty list
         //=========================
         if (cmdResult == null)
         {
            // Normalising null to an empty array lets callers use length without a null check.
            cmdResult = new ENOVIDataObject[0];
         }//if

         return cmdResult;
      }//try
      finally
      {
         trace.endMethod();
      }//finally
   }//getPSExpand


  /*********************************************************************
   * Expand by ConfigHandler.  Can specify if documents
   * should be expanded as well.
   * @param objPS - the object to expand from
   * @param token - the ENOVILogonToken
   * @param expandDocs - whether documents are expanded
   * @param expandLevel - the expand level
   * @param configID - the ConfigHandler id
   * @return ENOVIDataObject[] - an array of II's
   *********************************************************************/
   public static ENOVIDataObject[] getPSExpandByCH(ENOVIDataObject objPS,
                                        ENOVILogonToken token,
                                        String expandDocs,
                                        String expandLevel,
                                        String configID)
   {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                      "ENOVWebObjectPSRels::getPSExpandByCH");
      try
      {
         ENOVICommand cmdEngine = null;

         //======================================================================
         // use the ENOVILogonToken to derive command objects, which will shield
         // specifics of transport (MX, ECOM, WS, etc) method and specifics
         //======================================================================

         cmdEngine = ENOVCommandFactory.getCommandEngine(token);

         //=========================
         // set command arguments
         //=========================
         cmdEngine.setCommandName("LPS_ExpandPSByCH");
         cmdEngine.addParameter("docs",expandDocs);
         cmdEngine.addParameter("level",expandLevel);
         cmdEngine.addParameter("object",objPS);
         // This is the only parameter that differs from getPSExpand. The same configID is also
         // stamped on each result below.
         cmdEngine.addParameter("configid",configID);

         //=========================
         // execute command
         //=========================
         cmdEngine.execute();

         //=========================
         // NOTE: if cmdResult is null then the Query was empty and
         // the list of ENOVIDataObjects will be empty (length 0)
         //=========================
         ENOVIDataObject[] cmdResult = cmdEngine.getResults();

         //=========================
         // testcmdResult for null and if so create an empty list
         //=========================
         if (cmdResult == null)
         {
            // This must happen before the stamping loop below, which dereferences cmdResult.
            cmdResult = new ENOVIDataObject[0];
         }//if
         
         // for II, need to set property for which Configurable Specification
         // it's part of
         String[] portalParms = new String[2];
         portalParms[0] = "ConfigHandler";
         portalParms[1] = configID;
         // The loop runs after the null-to-empty replacement, so an empty query stamps nothing and
         // returns a zero-length array.
         for(int idx = 0; idx < cmdResult.length; idx++)
         {
            // Every result gets the same two-element array instance, {"ConfigHandler", configID},
            // not a copy. Changing one result's PortalUIDParms array in place changes it for all
            // results of this call.
            cmdResult[idx].setAdHocAttrValue("PortalUIDParms", portalParms);
         }//for all instance in cmdResul

         return cmdResult;
      }//try
      finally
      {
         trace.endMethod();
      }//finally
   }//getPSExpandByCH()

  /*********************************************************************
   * getDocument() - Return a list all Drawings and Documents. 
   *                 Default for args are always to included
   *                 ALL documents.
   *
   * @param objPS - the ProductSpec to expand
   * @param token - the ENOVILogonToken
   * @return ENOVIDataObject[] - an array of documents
   *********************************************************************/
   public ENOVIDataObject[] getDocument(ENOVIDataObject objPS,
                                        ENOVILogonToken token)
   {
      // All flags true means both document types and role "ENO_UNVAL".
      return getDocument(objPS,
                         token,
                         true,
                         true,
                         true,
                         true);
   }//getDocument(token)
   
   /**
    * This is the same as getDocument(objPS, token), but the flags choose document types and roles.
    * The flag mapping is described at the selection steps below.
    */
   public ENOVIDataObject[] getDocument(ENOVIDataObject objPS,
                                        ENOVILogonToken token,
                                        boolean expandRepresentation,
                                        boolean expandDocumentation,
                                        boolean expandPrimary,
                                        boolean expandSecondary)
   {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                          "ENOVWebObjectPSRels::getDocument(with options)");
      try
      {
         ENOVICommand cmdEngine = null;

         //======================================================================
         // use the ENOVILogonToken to derive command objects, which will shield
         // specifics of transport (MX, ECOM, WS, etc) method and specifics
         //======================================================================

         cmdEngine = ENOVCommandFactory.getCommandEngine(token);

         cmdEngine.setCommandName("LPS_GetDocuments");
         // The parameter name strings must match what LPS_GetDocuments reads.
         cmdEngine.addParameter("object",objPS);
         
         // Prepare the selection for document type
         String[] allDocTypes = new String[] { "VPMTPRepresentation",
                                               "VPMTPDocumentation" };
         String[] whichDocTypes = allDocTypes;
         // user selected to get only representation?
         if (expandRepresentation && !expandDocumentation)
         {
            whichDocTypes = new String[] { "VPMTPRepresentation" };
         }//if
         // user selected to get only documentation?
         else if (!expandRepresentation && expandDocumentation)
         {
            whichDocTypes = new String[] { "VPMTPDocumentation" };
         }//else if
         // otherwise ALL document types are requested
         cmdEngine.addParameter("DocTypes",whichDocTypes);
         
         // Prepare the selection for document roles
         String roleSelection = "ENO_NOPRIMSEC"; // nothing set by default!!
         // user selected to get BOTH primary and secondary?
         if (expandPrimary && expandSecondary)
         {    
            roleSelection = "ENO_UNVAL";
         }//if
         // user selected to get only secondary (not auto primary)
         else if (!expandPrimary && expandSecondary)
         {
            roleSelection = "Secondary";
         }//else if
         else if (expandPrimary && !expandSecondary)
         {
            roleSelection = "Primary";
         }//else if
         cmdEngine.addParameter("DocRole",roleSelection);
         
         cmdEngine.execute();

         //=========================
         // NOTE: if cmdResult is null then the Query was empty and
         // the list of ENOVIDataObjects will be empty (length 0)
         //=========================
         ENOVIDataObject[] cmdResult = cmdEngine.getResults();

         //=========================
         // testcmdResult for null and if so create an empty list
         //=========================
         if (cmdResult == null)
         {
            cmdResult = new ENOVIDataObject[0];
         }//if

         return cmdResult;
      }//try
      finally
      {
         trace.endMethod();
      }//finally
   }//getDocument()

  /*********************************************************************
   * getSpecs() - Takes a ProductReference and find all ProductSpec 
   *              related to it.  Verify ProductSpec are of the right 
   *              type then return the list.
   *
   * @return ENOVIDataObject[] - a list of specifications
   *********************************************************************/
   public ENOVIDataObject[] getSpecs(ENOVIDataObject objPR,
                                     ENOVILogonToken token)
   {
      ENOVIDataObject[] results = new ENOVIDataObject[1];

      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                             "ENOVWebObjectPSRels::getSpecs");
      try
      {
         ENOVIClientCommand command =
                  ENOVCommandFactory.createClientCommand("ECS_getChildren",token);

         // The command takes its input as a one-element array holding objPR. The same variable is
         // then reused for the filtered output.
         results[0] = objPR;
         command.setParameter("Param0",results,false);

         command.execute();
         // Only non-null output is filtered down to ProductSpecification. A null result becomes an
         // empty array, so callers always get an array.
         results = command.getObjectResults("result0");
         if (results == null)
         {
            results = new ENOVIDataObject[0];
         }//if
         else
         {
            // ECOM call (ECS_getChildren) returns all children, we need to
            // filter this list for ProductSpecification only
            results = keepObjTypes(results, "ProductSpecification");
         }//else
      }//try
      finally
      {
         trace.endMethod();
      }//finally

      return results;
   }//getSpecs()

   public ENOVIDataObject getSpecCH(ENOVIDataObject objPR,
                                    ENOVILogonToken token)
   {
      ENOVIDataObject directHandler = null;

      // We get ALL Handler from the ProductReference
      // then keep just the direct ConfigHandler
      ENOVIDataObject[] handlers = getCH(objPR, token);

      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                          "ENOVWebObjectPSRels::getSpecs");
      try
      {
         if (handlers == null)
         {
            handlers = new ENOVIDataObject[0];
         }//if
         else
         {
            handlers = keepObjTypes(handlers, "CFHandler");
         }//else
         // After the null check and keepObjTypes, handlers cannot be null here. An empty list
         // leaves directHandler null, and that null is what the caller gets.
         if (handlers == null || handlers.length == 0)
         {
            
         }//if
         else
         {
            // Only the first CFHandler, in the order LPS_GetCH returned them, is taken as the
            // direct handler.
            directHandler = handlers[0];
         }//else
      }//try
      finally
      {
         trace.endMethod();
      }//finally

      return directHandler;
   }//getSpecCH()
   
   /**
    * Precondition: objList must be non-null; both callers test for null first. The result is never
    * null; a list with no match gives a new zero-length array.
    */
   private ENOVIDataObject[] keepObjTypes(ENOVIDataObject[] objList, String objType)
   {
      ENOVIDataObject[] results = new ENOVIDataObject[0];
      Vector buffer = new Vector(3);
      for (int idx = 0; idx < objList.length; idx++)
      {
         ENOVWebType type = objList[idx].getWebType();
         // This logging runs for every element and calls getNoun() on each web type.
         System.out.println("objList[" + idx + "] => objType = " + objType + ", webType = " + type.getNoun());
         // The filter compares getObjectType() exactly, while the line above logs only the web
         // type noun. Matching objects keep their input order.
         if (objList[idx].getObjectType().equals(objType))
         {
            buffer.addElement(objList[idx]);
         }//if
      }//for idx
      // Without a match, the preallocated empty array is returned rather than a new one sized
      // zero.
      if (buffer.size() > 0)
      {
         results = new ENOVIDataObject[buffer.size()];
         buffer.copyInto(results);
      }//if
      return results;
   }//keepObjTypes()

  /*********************************************************************
   * getCH() -  Takes a ProductReference and find all ChangeHandler
   *            (static and dynamic) related to it, logging the type of
   *            each one, then return the list.
   *
   * @return ENOVIDataObject[] - a list of change handlers
   *********************************************************************/
   public ENOVIDataObject[] getCH(ENOVIDataObject objPR,
                                  ENOVILogonToken token)
   {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                       "ENOVWebObjectPSRels::getCH");
      try
      {
         ENOVICommand cmdEngine = ENOVCommandFactory.getCommandEngine(token);

         cmdEngine.setCommandName("LPS_GetCH");
         cmdEngine.addParameter("object",objPR);
         cmdEngine.execute();
         ENOVIDataObject[] changeHandlers = cmdEngine.getResults();

         //=========================
         // testcmdResult for null and if so create an empty list
         //=========================
         if (changeHandlers == null)
         {
            changeHandlers = new ENOVIDataObject[0];
         }//if
         else
         {
            for (int idx = 0; idx < changeHandlers.length; idx++)
            {
               String type = changeHandlers[idx].getObjectType();
               ENOVWebType webType = changeHandlers[idx].getWebType();
               // The loop only logs; the array is returned unchanged.
               System.out.println("CHs[" + idx + "] => objType = " + type + ", webType = " + webType.getNoun());
            }//for idx
         }//else
         return changeHandlers;
      }//try
      finally
      {
         trace.endMethod();
      }//finally
   }//getCH()

  /*********************************************************************
   * getAlterateParts() - Returns the PM object of each Alternate
   *                      related to the II.
   *
   * @param iiObject - the ENOVIDataObject parameter
   * @param token - the ENOVILogonToken
   * @return ENOVIDataObject[] - the ENOVIDataObject[]
   *********************************************************************/
  public static ENOVIDataObject[] getAlterateParts(ENOVIDataObject iiObject,
                                                   ENOVILogonToken token) {
    ENOVIDataObject[] alternates = iiObject.getRelatedObjects("Alternate");
    // When there are no Alternates, the empty related-object array itself is returned.
    if (alternates.length == 0) {
      return alternates;
    }//if

    Vector found = new Vector(alternates.length);
    for (int idx=0; idx<alternates.length; idx++) {
      ENOVIDataObject[] iiVPMs = alternates[idx].getRelatedObjects("PM");
      // Alternates with a null or empty PM list are skipped, so the result can be shorter.
      if (iiVPMs != null && iiVPMs.length != 0) {
        found.addElement(iiVPMs[0]);
      }//if
    }//for
    ENOVIDataObject[] vpmObjs = new ENOVIDataObject[found.size()];
    found.copyInto(vpmObjs);
    return vpmObjs;

  }//getAlterateParts

  /*********************************************************************
   * getSubstituteParts() - Returns the II object of each Substitute
   *                        related to the II.
   *
   * @param iiObject - the ENOVIDataObject parameter
   * @param token - the ENOVILogonToken
   * @return ENOVIDataObject[] - the ENOVIDataObject[]
   *********************************************************************/
  public static ENOVIDataObject[] getSubstituteParts(ENOVIDataObject iiObject,
                                                     ENOVILogonToken token) {
    ENOVIDataObject[] substitutes = iiObject.getRelatedObjects("Substitute");
    if (substitutes.length == 0) {
      return substitutes;
    }//if

    Vector found = new Vector(substitutes.length);
    for (int idx=0; idx<substitutes.length; idx++) {
      ENOVIDataObject[] iiPartObjs = substitutes[idx].getRelatedObjects("II");
      // Substitutes with a null or empty II list are skipped, so the result can be shorter.
      if (iiPartObjs != null && iiPartObjs.length != 0) {
        found.addElement(iiPartObjs[0]);
      }//if
    }//for
    ENOVIDataObject[] iiObjs = new ENOVIDataObject[found.size()];
    found.copyInto(iiObjs);
    return iiObjs;

  }//getSubstituteParts

  /*********************************************************************
   * getChildParts() - Returns the distinct (by UUID) PM objects of the
   *                   AR objects related to the II.
   *
   * @param iiObject - the ENOVIDataObject parameter
   * @param token - the ENOVILogonToken
   * @return ENOVIDataObject[] - the ENOVIDataObject[]
   *********************************************************************/
  public static ENOVIDataObject[] getChildParts(ENOVIDataObject iiObject,
                                                         ENOVILogonToken token) {
    ENOVIDataObject[] ARObjs =
         iiObject.getRelatedObjects("AR");

    if (ARObjs.length==0) {
      return ARObjs;
    }//if

    Vector componentObjs = new Vector(ARObjs.length);
    Vector componentUUIDs = new Vector(ARObjs.length);

    for (int idx=0; idx<ARObjs.length; idx++) {
      ENOVIDataObject[] ARvpms = ARObjs[idx].getRelatedObjects("PM");
      // ARs with a null or empty PM list are skipped, so the result can be shorter than ARObjs.
      if (ARvpms != null && ARvpms.length != 0) {
        ENOVIDataObject ARvpm = ARvpms[0];
        String ARuuid =
           ARvpm.getObjectUUID();

        // Vector.contains compares with equals, so duplicates are detected by UUID string and the
        // first PM seen for a UUID wins. For example, 3 ARs where two point to PM UUID "A" and one
        // has no PM give a result of length 1.
        if (!componentUUIDs.contains(ARuuid)) {
          componentUUIDs.addElement(ARuuid);
          componentObjs.addElement(ARvpm);
        }//if
      }//if
    }//for

    ENOVIDataObject[] vpmObjs = new ENOVIDataObject[componentObjs.size()];
    componentObjs.copyInto(vpmObjs);

    return vpmObjs;

  }//getChildParts


}//ENOVWebObjectPSRels

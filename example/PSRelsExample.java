/*
 * Builds a small in-memory product made of a product reference, one spec, one handler holding an
 * ID, two II objects, two documents and two AR objects that each lead to a PM, then runs five
 * lookups of ENOVWebObjectPSRels on it and prints each result array. Objects are joined only by
 * addRelatedObject under relation names, so each lookup sees only the links made before the calls
 * start. Each printed line shows type, UUID and any PortalUIDParms stamp.
 */
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.ds.lcajproduct.lcajproductrels.ENOVWebObjectPSRels;

/*********************************************************************
 * Plays the portal's part: logs on, makes a small product with the
 * stand-in's objects and walks it with ENOVWebObjectPSRels.
 *********************************************************************/
public class PSRelsExample
{
   public static void main(String[] args)
   {
      // The token is only handed to each lookup; its class holds no state.
      ENOVILogonToken token = new ENOVLogonToken();

      ENOVDataObject pr = new ENOVDataObject("ProductReference", "PR-1");
      ENOVDataObject ps = new ENOVDataObject("ProductSpecification", "PS-1");
      ENOVDataObject ch = new ENOVDataObject("CFHandler", "CFH-1");
      // The handler's ID is the value the tests expect handler-based lookups to write into
      // PortalUIDParms, as "[ConfigHandler, CH-1]".
      ch.setAttrValue("ID", "CH-1");
      ENOVDataObject ii1 = new ENOVDataObject("II", "II-1");
      ENOVDataObject ii2 = new ENOVDataObject("II", "II-2");
      ENOVDataObject rep = new ENOVDataObject("VPMTPRepresentation", "REP-1");
      rep.setAttrValue("DocRole", "Primary");
      ENOVDataObject doc = new ENOVDataObject("VPMTPDocumentation", "DOC-1");
      doc.setAttrValue("DocRole", "Secondary");
      pr.addRelatedObject("Children", ps);
      // ch is linked twice: under Children, where getSpecs is expected to drop it for not being a
      // ProductSpecification, and under CH, where getSpecCH can pick it.
      pr.addRelatedObject("Children", ch);
      pr.addRelatedObject("CH", ch);
      ps.addRelatedObject("II", ii1);
      ps.addRelatedObject("II", ii2);
      ps.addRelatedObject("CH", ch);
      ps.addRelatedObject("Document", rep);
      ps.addRelatedObject("Document", doc);
      ch.addRelatedObject("II", ii1);
      // Both AR objects lead to a PM with the same UUID PM-1, so getChildParts, which the tests
      // expect to keep one PM per UUID, should print a single PM.
      for (int idx = 0; idx < 2; idx++)
      {
         ENOVDataObject ar = new ENOVDataObject("AR", "AR-" + idx);
         ar.addRelatedObject("PM", new ENOVDataObject("PM", "PM-1"));
         ii1.addRelatedObject("AR", ar);
      }//for idx

      ENOVWebObjectPSRels rels = new ENOVWebObjectPSRels();
      print("getSpecs", rels.getSpecs(pr, token));
      // getSpecCH returns one object, so it is wrapped in an array to reuse print.
      print("getSpecCH", new ENOVIDataObject[] { rels.getSpecCH(pr, token) });
      print("getIIFromPS", rels.getIIFromPS(ps, token));
      print("getDocument", rels.getDocument(ps, token));
      print("getChildParts", ENOVWebObjectPSRels.getChildParts(ii1, token));
   }//main

   private static void print(String call, ENOVIDataObject[] objs)
   {
      System.out.println(call + ":");
      for (int idx = 0; idx < objs.length; idx++)
      {
         // getAdHocAttrString renders an array value as "[a, b]" and gives null when unset, so
         // unstamped objects print with no suffix.
         String parms = objs[idx].getAdHocAttrString("PortalUIDParms");
         System.out.println("  " + objs[idx].getObjectType() + " "
                            + objs[idx].getObjectUUID()
                            + (parms == null ? "" : " PortalUIDParms=" + parms));
      }//for idx
   }//print
}//PSRelsExample

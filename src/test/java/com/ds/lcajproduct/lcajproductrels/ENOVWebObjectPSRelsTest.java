/*
 * Tests ENOVWebObjectPSRels on hand-linked in-memory objects: each test makes objects with obj,
 * joins them with related, runs one or more lookups and checks the exact returned array in order,
 * along with the PortalUIDParms attribute that some lookups stamp on results. Several tests add
 * links that must not show up, such as deeper levels, later handlers or objects of other types, so
 * each assertion also pins down what is left out. The handler and doc helpers set the ID and
 * DocRole attributes whose values the assertions depend on.
 */
package com.ds.lcajproduct.lcajproductrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/*********************************************************************
 * Each job of ENOVWebObjectPSRels as the portal calls it, then the
 * branches the jobs rest on.
 *********************************************************************/
public class ENOVWebObjectPSRelsTest
{
   private ENOVILogonToken token = new ENOVLogonToken();
   private ENOVWebObjectPSRels rels = new ENOVWebObjectPSRels();

   private static ENOVDataObject obj(String type, String uuid)
   {
      return new ENOVDataObject(type, uuid);
   }//obj

   /**
    * Links to under relation on from and returns to, so a chain such as related(related(ii, "AR",
    * ar), "PM", pm) yields the PM at its end.
    */
   private static ENOVDataObject related(ENOVDataObject from, String relation,
                                         ENOVDataObject to)
   {
      from.addRelatedObject(relation, to);
      return to;
   }//related

   private static ENOVDataObject handler(String uuid, String id)
   {
      ENOVDataObject ch = obj("CFHandler", uuid);
      ch.setAttrValue("ID", id);
      return ch;
   }//handler

   /**
    * The type passed decides whether getDocument's type flags can select the document, as the
    * CATPart case shows.
    */
   private static ENOVDataObject doc(ENOVDataObject from, String type, String uuid,
                                     String role)
   {
      ENOVDataObject d = related(from, "Document", obj(type, uuid));
      d.setAttrValue("DocRole", role);
      return d;
   }//doc

   @Test
   public void getIIExpandsPSOrByConfigHandlerAttribute()
   {
      ENOVDataObject ps = obj("ProductSpecification", "PS");
      ENOVDataObject a = related(ps, "II", obj("II", "A"));
      ENOVDataObject b = related(ps, "II", obj("II", "B"));
      // A1 sits one level below A; its absence from both results shows getII returns only the
      // spec's direct II links.
      related(a, "II", obj("II", "A1"));

      assertArrayEquals(new ENOVIDataObject[] { a, b }, rels.getII(ps, token));
      // Without a ConfigHandler ad-hoc attribute on the spec, results are left unstamped.
      assertNull(a.getAdHocAttrString("PortalUIDParms"));

      // Once the spec carries ConfigHandler, the same objects come back but now carry
      // PortalUIDParms built from it, here "[ConfigHandler, CH-9]".
      ps.setAdHocAttrValue("ConfigHandler", "CH-9");
      assertArrayEquals(new ENOVIDataObject[] { a, b }, rels.getII(ps, token));
      assertEquals("[ConfigHandler, CH-9]", b.getAdHocAttrString("PortalUIDParms"));
   }//getIIExpandsPSOrByConfigHandlerAttribute

   @Test
   public void getIIFromCHExpandsByItsID()
   {
      ENOVDataObject ch = handler("CFH", "CH-1");
      ENOVDataObject x = related(ch, "II", obj("II", "X"));

      assertArrayEquals(new ENOVIDataObject[] { x }, rels.getIIFromCH(ch, token));
      assertEquals("[ConfigHandler, CH-1]", x.getAdHocAttrString("PortalUIDParms"));
   }//getIIFromCHExpandsByItsID

   @Test
   public void getIIFromPSGoesThroughFirstCHElseFirstPRC()
   {
      ENOVDataObject ps = obj("ProductSpecification", "PS");
      ENOVDataObject ch = related(ps, "CH", handler("CFH", "CH-1"));
      // A second handler CH-2 is linked too, but only the first in link order is used: X is
      // stamped with CH-1.
      related(ps, "CH", handler("CFH2", "CH-2"));
      // The PRC is ignored while a handler exists, since the result holds X but not Y.
      ENOVDataObject prc = related(ps, "PRC", obj("ProductRevision", "PRC"));
      ENOVDataObject x = related(ch, "II", obj("II", "X"));
      ENOVDataObject y = related(prc, "II", obj("II", "Y"));

      assertArrayEquals(new ENOVIDataObject[] { x }, rels.getIIFromPS(ps, token));
      assertEquals("[ConfigHandler, CH-1]", x.getAdHocAttrString("PortalUIDParms"));

      // With no CH link the lookup falls back to the first PRC; PRC2 adds nothing, and Y stays
      // unstamped because no handler ID is involved.
      ENOVDataObject plain = obj("ProductSpecification", "PS2");
      related(plain, "PRC", prc);
      related(plain, "PRC", obj("ProductRevision", "PRC2"));
      assertArrayEquals(new ENOVIDataObject[] { y }, rels.getIIFromPS(plain, token));
      assertNull(y.getAdHocAttrString("PortalUIDParms"));
   }//getIIFromPSGoesThroughFirstCHElseFirstPRC

   @Test
   public void getPSExpandFollowsDocsAndLevel()
   {
      ENOVDataObject ps = obj("ProductSpecification", "PS");
      ENOVDataObject d = doc(ps, "VPMTPDocumentation", "D", "Primary");
      ENOVDataObject a = related(ps, "II", obj("II", "A"));
      ENOVDataObject da = doc(a, "VPMTPRepresentation", "DA", "Primary");
      ENOVDataObject a1 = related(a, "II", obj("II", "A1"));

      // Level 1 with docs NO gives only direct II links, leaving out D, DA and A1.
      assertArrayEquals(new ENOVIDataObject[] { a },
                        ENOVWebObjectPSRels.getPSExpand(ps, token, "NO", "1"));
      // With docs YES and level 2, each node's documents come first, then each II followed by its
      // own documents and IIs one level down: D, A, DA, A1.
      assertArrayEquals(new ENOVIDataObject[] { d, a, da, a1 },
                        ENOVWebObjectPSRels.getPSExpand(ps, token, "YES", "2"));
   }//getPSExpandFollowsDocsAndLevel

   @Test
   public void getPSExpandByCHStampsEveryResult()
   {
      ENOVDataObject ps = obj("ProductSpecification", "PS");
      ENOVDataObject a = related(ps, "II", obj("II", "A"));
      ENOVDataObject b = related(ps, "II", obj("II", "B"));

      // The handler ID comes from the argument rather than from an object, and each returned II is
      // stamped with it.
      ENOVIDataObject[] iis =
         ENOVWebObjectPSRels.getPSExpandByCH(ps, token, "NO", "1", "CH-7");
      assertArrayEquals(new ENOVIDataObject[] { a, b }, iis);
      assertEquals("[ConfigHandler, CH-7]", a.getAdHocAttrString("PortalUIDParms"));
      assertEquals("[ConfigHandler, CH-7]", b.getAdHocAttrString("PortalUIDParms"));
   }//getPSExpandByCHStampsEveryResult

   @Test
   public void getDocumentChoosesByTypeAndRoleFlags()
   {
      ENOVDataObject ps = obj("ProductSpecification", "PS");
      ENOVDataObject repP = doc(ps, "VPMTPRepresentation", "RP", "Primary");
      ENOVDataObject repS = doc(ps, "VPMTPRepresentation", "RS", "Secondary");
      ENOVDataObject docP = doc(ps, "VPMTPDocumentation", "DP", "Primary");
      ENOVDataObject docS = doc(ps, "VPMTPDocumentation", "DS", "Secondary");
      // A CATPart document matches neither type flag, so it never appears, even when all types are
      // selected.
      doc(ps, "CATPart", "CP", "Primary");

      ENOVIDataObject[] all = { repP, repS, docP, docS };
      // Flags run representation, documentation, primary, secondary; the short form returns the
      // same four as both types with both roles.
      assertArrayEquals(all, rels.getDocument(ps, token));
      // type flags: only representation, only documentation, neither means all
      assertArrayEquals(new ENOVIDataObject[] { repP, repS },
                        rels.getDocument(ps, token, true, false, true, true));
      assertArrayEquals(new ENOVIDataObject[] { docP, docS },
                        rels.getDocument(ps, token, false, true, true, true));
      assertArrayEquals(all, rels.getDocument(ps, token, false, false, true, true));
      // role flags: only secondary, only primary, neither matches no role
      assertArrayEquals(new ENOVIDataObject[] { repS, docS },
                        rels.getDocument(ps, token, true, true, false, true));
      assertArrayEquals(new ENOVIDataObject[] { repP, docP },
                        rels.getDocument(ps, token, true, true, true, false));
      assertEquals(0, rels.getDocument(ps, token, true, true, false, false).length);
   }//getDocumentChoosesByTypeAndRoleFlags

   @Test
   public void getSpecsKeepsProductSpecificationChildren()
   {
      ENOVDataObject pr = obj("ProductReference", "PR");
      ENOVDataObject ps1 = related(pr, "Children", obj("ProductSpecification", "PS1"));
      related(pr, "Children", handler("CFH", "CH-1"));
      ENOVDataObject ps2 = related(pr, "Children", obj("ProductSpecification", "PS2"));

      // The CFHandler child in between is dropped while the two specs keep their link order.
      assertArrayEquals(new ENOVIDataObject[] { ps1, ps2 }, rels.getSpecs(pr, token));
   }//getSpecsKeepsProductSpecificationChildren

   @Test
   public void getCHAndGetSpecCH()
   {
      ENOVDataObject pr = obj("ProductReference", "PR");
      // H0 is not a CFHandler: getCH returns every CH link whatever its type, while getSpecCH
      // skips H0 and picks the first CFHandler, H1.
      ENOVDataObject other = related(pr, "CH", obj("ChangeHandler", "H0"));
      ENOVDataObject first = related(pr, "CH", handler("H1", "CH-1"));
      ENOVDataObject second = related(pr, "CH", handler("H2", "CH-2"));

      assertArrayEquals(new ENOVIDataObject[] { other, first, second },
                        rels.getCH(pr, token));
      assertSame(first, rels.getSpecCH(pr, token));

      ENOVDataObject none = obj("ProductReference", "PR2");
      related(none, "CH", other);
      // When no CH link is a CFHandler, getSpecCH returns null.
      assertNull(rels.getSpecCH(none, token));
   }//getCHAndGetSpecCH

   @Test
   public void getAlterateAndSubstituteParts()
   {
      ENOVDataObject ii = obj("II", "II");
      ENOVDataObject p1 = related(related(ii, "Alternate", obj("Alternate", "AL1")),
                                  "PM", obj("PM", "P1"));
      // AL0 has no PM link and adds nothing, so the result holds only PMs reached through each
      // Alternate, in link order: P1, P2.
      related(ii, "Alternate", obj("Alternate", "AL0"));
      ENOVDataObject p2 = related(related(ii, "Alternate", obj("Alternate", "AL2")),
                                  "PM", obj("PM", "P2"));
      // Substitutes lead on under the II relation, not PM.
      ENOVDataObject s1 = related(related(ii, "Substitute", obj("Substitute", "SU1")),
                                  "II", obj("II", "S1"));
      related(ii, "Substitute", obj("Substitute", "SU0"));

      assertArrayEquals(new ENOVIDataObject[] { p1, p2 },
                        ENOVWebObjectPSRels.getAlterateParts(ii, token));
      assertArrayEquals(new ENOVIDataObject[] { s1 },
                        ENOVWebObjectPSRels.getSubstituteParts(ii, token));

      ENOVDataObject bare = obj("II", "BARE");
      // An II with no links gives empty arrays, not null.
      assertEquals(0, ENOVWebObjectPSRels.getAlterateParts(bare, token).length);
      assertEquals(0, ENOVWebObjectPSRels.getSubstituteParts(bare, token).length);
   }//getAlterateAndSubstituteParts

   @Test
   public void getChildPartsKeepsFirstPMOfEachUUID()
   {
      ENOVDataObject ii = obj("II", "II");
      ENOVDataObject pA = related(related(ii, "AR", obj("AR", "AR1")), "PM", obj("PM", "A"));
      // AR2 has no PM, and AR3 leads to a separate object that also has UUID A, dropped because A
      // was already seen, so pA from AR1 is kept.
      related(ii, "AR", obj("AR", "AR2"));
      related(related(ii, "AR", obj("AR", "AR3")), "PM", obj("PM", "A"));
      ENOVDataObject pB = related(related(ii, "AR", obj("AR", "AR4")), "PM", obj("PM", "B"));

      assertArrayEquals(new ENOVIDataObject[] { pA, pB },
                        ENOVWebObjectPSRels.getChildParts(ii, token));
   }//getChildPartsKeepsFirstPMOfEachUUID

   @Test
   public void unexpectedObjectsGiveNullOrEmpty()
   {
      ENOVDataObject ps = obj("ProductSpecification", "PS");
      related(ps, "II", obj("II", "A"));

      // Given a spec instead of a CFHandler, getIIFromCH returns null, while getIIFromPS on a spec
      // with neither CH nor PRC links returns an empty array despite its direct II.
      assertNull(rels.getIIFromCH(ps, token));
      assertEquals(0, rels.getIIFromPS(ps, token).length);
   }//unexpectedObjectsGiveNullOrEmpty
}//ENOVWebObjectPSRelsTest

/*
 * Round-trips model classes through Gson: each fixture is read into its class and written back,
 * and the parsed trees of both texts must be equal. A JSON name the model misses or misspells, or
 * a field type that alters a value, makes the trees differ. Fixtures use single quotes, turned
 * into double quotes before parsing, and composite fixtures reuse the smaller strings so nested
 * models are checked as well.
 */
package com.briveren.client.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.telviren.idg.sdk.model.ResponseFace;

import org.junit.Test;

public class ModelJsonTest {

    static final String PAGINATION = "{'next':'n','total':40,'offset':20,'previous':'p','limit':10}";
    static final String PERSON_DETAILS = "{'registrationStatus':'REGISTERED','isPending':false,"
            + "'createdAt':'c','deletedAt':'d','identification':'0790','isDeleted':true,'phone':'0912',"
            + "'tenantId':3,'id':7,'email':'a@b.c','status':'ACTIVE','updatedAt':'u'}";
    /**
     * A body without braces, shared by the pending document fixture and its details fixture, which
     * appends the audit fields.
     */
    static final String DOCUMENT = "'documentNumber':'D1','description':'desc','backUUID':'b',"
            + "'pendingStatus':'WAIT','type':2,'iAL':3,'name':'card','tenantId':4,'frontUUID':'f',"
            + "'documentId':5,'personId':6,'id':8,'status':'OK','informations':'i','fileId':9";
    /**
     * Lacks the opening brace, which callers prepend; both liveness response classes are checked
     * with this same body.
     */
    static final String RESPONSE = "'message':'m','content':{'k':'v'},'server_version':'1.2','statusCode':'200'}";

    static void assertReadsAndWrites(Class<?> type, String json) {
        Gson gson = new Gson();
        // Swapping quotes spares the fixtures escaped double quotes; no fixture value contains an
        // apostrophe, so none is altered.
        String expected = json.replace('\'', '"');
        Object read = gson.fromJson(expected, type);
        // Comparing parsed trees instead of strings ignores key order and spacing; the simple
        // class name labels a failure.
        assertEquals(type.getSimpleName(), JsonParser.parseString(expected), JsonParser.parseString(gson.toJson(read)));
    }

    @Test
    public void modelsReadAndWriteTheirJsonNames() {
        assertReadsAndWrites(Pagination.class, PAGINATION);
        assertReadsAndWrites(PersonDetails.class, PERSON_DETAILS);
        assertReadsAndWrites(PersonList.class, "{'pagination':" + PAGINATION + ",'count':1,'list':[" + PERSON_DETAILS + "]}");
        assertReadsAndWrites(Person.class, "{'registrationStatus':'R','identification':'I','phone':'P',"
                + "'isPending':true,'email':'E','status':'S'}");
        assertReadsAndWrites(Profile.class, "{'attributes':'a','templateId':12}");
        assertReadsAndWrites(PendingDocument.class, "{" + DOCUMENT + "}");
        assertReadsAndWrites(PendingDocumentDetails.class, "{" + DOCUMENT
                + ",'createdAt':'c','deletedAt':'d','isDeleted':false,'updatedAt':'u'}");
        assertReadsAndWrites(OcrLivenessResponseApi.class, "{" + RESPONSE);
        assertReadsAndWrites(OcrFullLivenessResponseApi.class, "{" + RESPONSE);
        // 0.5, 0.25 and 0.125 are exact in binary, so a float or double field writes them back
        // unchanged.
        assertReadsAndWrites(ResponseFace.class, "{'top_left_x':1,'top_left_y':2,'bottom_right_x':3,"
                + "'bottom_right_y':4,'bad_photo':true,'bad_photo_reason':'blur','validity_score':5,"
                + "'liveness':true,'liveness_score':0.5,'message':'m','message_color':'#fff',"
                + "'lum_over_score':0.25,'lum_under_score':0.125,'detection_id':'d'}");
    }
}

/*
 * Runs the upload helpers against a local upload server that issues tokens for one client id and
 * secret and answers with JSON describing the form parts it received. For each test the shared
 * static auth base URL is pointed at that server. Afterwards the URL is restored and the server
 * stopped, so no test sees another's server. The tests cover a direct photo upload with an issued
 * or unknown token, the token-then-upload path with one or two sides, and the string returned when
 * the token request is refused.
 */
package com.telviren.idg.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briveren.client.AuthUploadServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MultipartUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Read when the test object is built, before start changes it, so tearDown can put the shared
     * static URL back.
     */
    private final String defaultBaseUrl = AppCode.AUTH_BASE_URL;
    private AuthUploadServer server;

    @After
    public void tearDown() {
        AppCode.AUTH_BASE_URL = defaultBaseUrl;
        server.stop();
    }

    private String start(String clientId, String clientSecret) throws IOException {
        // Built with port 0 and the client pair it accepts; its baseUrl feeds both the auth URL
        // and the returned upload URL.
        server = new AuthUploadServer(0, clientId, clientSecret);
        AppCode.AUTH_BASE_URL = server.baseUrl();
        return server.baseUrl() + "/upload";
    }

    private File file(String name, int size) throws IOException {
        File file = folder.newFile(name);
        // The file holds exactly size zero bytes, so the size the server reports equals the size
        // asked for here.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void uploadFileSendsPhotoWithIssuedTokenOnly() throws IOException {
        String url = start("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        File photo = file("face.jpg", 1234);

        String json = MultipartUtil.uploadFile(url, server.issueToken(), photo);

        assertTrue(json, json.contains("{\"name\":\"photo\",\"filename\":\"face.jpg\",\"size\":1234}"));
        assertTrue(json, json.contains("\"liveness\":\"true\""));
        // A token the server never issued yields null instead of a JSON body.
        assertNull(MultipartUtil.uploadFile(url, "not-issued", photo));
    }

    @Test
    public void uploadFileTestGetsTokenThenUploadsOneOrTwoSides() throws IOException {
        String url = start("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        File front = file("front.jpg", 300);

        // With only a front file, the single part is named "file" and the crop string travels as
        // the crop_params field.
        String one = MultipartUtil.uploadFileTest(url, "5", "1,2,3,4", front, null);
        assertTrue(one, one.contains("\"type\":\"5\""));
        assertTrue(one, one.contains("{\"name\":\"file\",\"filename\":\"front.jpg\",\"size\":300}"));
        assertTrue(one, one.contains("\"crop_params\":\"1,2,3,4\""));

        // With a back file as well, the parts are named front_side and back_side instead.
        String two = MultipartUtil.uploadFileTest(url, "5", "0,0,9,9", front, file("back.jpg", 77));
        assertTrue(two, two.contains("{\"name\":\"front_side\",\"filename\":\"front.jpg\",\"size\":300}"));
        assertTrue(two, two.contains("{\"name\":\"back_side\",\"filename\":\"back.jpg\",\"size\":77}"));
    }

    @Test
    public void uploadFileTestReturnsErrorWhenTokenRefused() throws IOException {
        // The server accepts only this pair, while the helper authenticates as a different client,
        // so the token step is refused.
        String url = start("other-client", "other-secret");

        String result = MultipartUtil.uploadFileTest(url, "5", "1,2,3,4", file("front.jpg", 10), null);

        // The refusal comes back as a string: the status line, a colon and the response body, not
        // null.
        assertEquals("401 Unauthorized: {\"error\":\"invalid_client\"}", result);
    }
}

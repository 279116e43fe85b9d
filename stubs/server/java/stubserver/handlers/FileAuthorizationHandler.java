// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Beans;
import stubserver.Call;
import stubserver.Reply;

/**
 * file/authorization, called outside the Retrofit interfaces by common.utils.OssUploader's signer:
 * the upload signature "OSS keyId:base64(HMAC-SHA1(secret, canonicalString))" for the member, with
 * the made-up key pair of data.json "oss".
 */
public class FileAuthorizationHandler extends Beans {

    @Override
    protected void register() {
        getAuth("file/authorization", this::sign);
        postAuth("file/authorization", this::sign);
    }

    private com.google.gson.JsonElement sign(Call c) {
        String canonical = c.need("canonicalString");
        String keyId = state.obj("oss").get("accessKeyId").getAsString();
        String secret = state.obj("oss").get("accessKeySecret").getAsString();
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)));
            return obj("authorization", "OSS " + keyId + ":" + signature);
        } catch (java.security.GeneralSecurityException e) {
            throw Reply.fail("签名失败");
        }
    }
}

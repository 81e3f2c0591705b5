/*
 * Holds the token endpoint's answer as Gson reads it: the access and refresh tokens, token type,
 * lifetime, user id, email, and the issue and expiry stamps. It is a plain data class with getters
 * and setters and no logic.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * The token endpoint's answer (auth.eventhub.example/token).
 */
public class Auth {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * Read as a long; it stays 0 when the key is missing.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    /**
     * The getter and setter keep the underscore name.
     */
    @SerializedName("refresh_token")
    private String refresh_token;

    /**
     * Unlike the snake_case token keys, this key is camelCase.
     */
    @SerializedName("userId")
    private int userId;

    @SerializedName("email")
    private String email;

    /**
     * The JSON keys start with a dot, which a Java field name can't, so SerializedName maps them.
     * Both stamps are kept as strings and not parsed here.
     */
    @SerializedName(".issued")
    private String issued;

    @SerializedName(".expires")
    private String expires;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}

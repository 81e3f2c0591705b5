/*
 * Wraps one private SharedPreferences file named "SharePref" and hands out a typed field object
 * for each key, each carrying the same key name and default as the SharePref interface. Reads go
 * through those field objects with get or getOr, and single writes go through put. edit() returns
 * SharePrefEditor_, whose same-named methods bind only the key, so several writes can be chained
 * on one editor and applied together. Readers and writers agree only through the key strings, so
 * both halves must list the same names with the same types.
 */
package zalvotia.event.user.utils;

/**
 * SharedPreferencesHelper supplies stringField, intField, longField and booleanField and gives
 * edit() access to the underlying preferences.
 */
public final class SharePref_ extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {
  
  public SharePref_(android.content.Context context_) {
    // MODE_PRIVATE limits the file to this app, and instances built from different contexts all
    // read and write the same "SharePref" data.
    super(context_.getSharedPreferences("SharePref", android.content.Context.MODE_PRIVATE));
  }
  
  /**
   * Each call returns a new editor over the same preferences; its changes are stored only once it
   * is applied.
   */
  public SharePrefEditor_ edit() {
    return new SharePrefEditor_(getSharedPreferences());
  }
  
  /**
   * The default is the empty string, as in the interface; NoticeUtils reads this key with
   * getOr(null) to tell a missing key from a stored value.
   */
  public org.androidannotations.api.sharedpreferences.StringPrefField noticesItemRead() {
    return stringField("noticesItemRead", "");
  }
  
  /**
   * This key must stay an int: SharedPreferences throws ClassCastException when a key saved as one
   * type is read as another, for example an int read of a stored string.
   */
  public org.androidannotations.api.sharedpreferences.IntPrefField notificationId() {
    return intField("notificationId", 0);
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField tboxAccessToken() {
    return stringField("tboxAccessToken", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField refreshToken() {
    return stringField("refreshToken", "");
  }
  
  /**
   * Reads key "userId" with default -1; the separate "userID" key further down holds its own
   * value, so a write to one is not seen through the other.
   */
  public org.androidannotations.api.sharedpreferences.LongPrefField userId() {
    return longField("userId", -1);
  }
  
  /**
   * Until a value is stored this returns 0, so by value alone a reader cannot tell a stored 0 from
   * an absent key.
   */
  public org.androidannotations.api.sharedpreferences.LongPrefField timeRefreshToken() {
    return longField("timeRefreshToken", 0);
  }
  
  /**
   * Int key with default 0; it is read through intField, so it must also be written as an int.
   */
  public org.androidannotations.api.sharedpreferences.IntPrefField typeCountry() {
    return intField("typeCountry", 0);
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField languageCode() {
    return stringField("languageCode", "");
  }
  
  /**
   * Boolean keys return false while the file holds no entry for them, as isFirstTimeUse does
   * below.
   */
  public org.androidannotations.api.sharedpreferences.BooleanPrefField isViewAccount() {
    return booleanField("isViewAccount", false);
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField listKeyWordSearch() {
    return stringField("listKeyWordSearch", "");
  }
  
  public org.androidannotations.api.sharedpreferences.BooleanPrefField isFirstTimeUse() {
    return booleanField("isFirstTimeUse", false);
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField tokenFireBase() {
    return stringField("tokenFireBase", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField notificationJson() {
    return stringField("notificationJson", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField linkTermMovie() {
    return stringField("linkTermMovie", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField deviceSignature() {
    return stringField("deviceSignature", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField deviceToken() {
    return stringField("deviceToken", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField apiKey() {
    return stringField("apiKey", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField apiSecret() {
    return stringField("apiSecret", "");
  }
  
  /**
   * Refund day values are plain strings whose format is whatever the writer stored; this helper
   * does not check it.
   */
  public org.androidannotations.api.sharedpreferences.StringPrefField dayForRefundATM() {
    return stringField("dayForRefundATM", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField dayForRefundCreditCard() {
    return stringField("dayForRefundCreditCard", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField enableDotInMovie() {
    return stringField("enableDotInMovie", "");
  }
  
  /**
   * Intervals come back as text with an empty default, so callers must turn them into numbers
   * themselves.
   */
  public org.androidannotations.api.sharedpreferences.StringPrefField intervalReloadOrder() {
    return stringField("intervalReloadOrder", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField intervalReloadTicketDetail() {
    return stringField("intervalReloadTicketDetail", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField fanpageUrl() {
    return stringField("fanpageUrl", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField contactUsJsonString() {
    return stringField("contactUsJsonString", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField atmString() {
    return stringField("atmString", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField creditCardString() {
    return stringField("creditCardString", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField helpItemJsonString() {
    return stringField("helpItemJsonString", "");
  }
  
  /**
   * Same -1 default as userId() above, but a different key and therefore a different stored value.
   */
  public org.androidannotations.api.sharedpreferences.LongPrefField userID() {
    return longField("userID", -1);
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField userName() {
    return stringField("userName", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField userEmail() {
    return stringField("userEmail", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField userPhoneNumber() {
    return stringField("userPhoneNumber", "");
  }
  
  /**
   * Long key with default 0 until a value is put.
   */
  public org.androidannotations.api.sharedpreferences.LongPrefField lastActiveTime() {
    return longField("lastActiveTime", 0);
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField loginOTPToken() {
    return stringField("loginOTPToken", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField loginPhoneNumber() {
    return stringField("loginPhoneNumber", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField loginNextStep() {
    return stringField("loginNextStep", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField voucherNote() {
    return stringField("voucherNote", "");
  }
  
  /**
   * The ...JsonString keys hold serialized JSON as text; no parsing happens here, so an empty
   * default reaches callers as it is.
   */
  public org.androidannotations.api.sharedpreferences.StringPrefField introDirectJsonString() {
    return stringField("introDirectJsonString", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField seatMapOverviewJsonString() {
    return stringField("seatMapOverviewJsonString", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField seatMapDetailJsonString() {
    return stringField("seatMapDetailJsonString", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField loginSettingJsonString() {
    return stringField("loginSettingJsonString", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField legalCheckoutJsonString() {
    return stringField("legalCheckoutJsonString", "");
  }
  
  public org.androidannotations.api.sharedpreferences.StringPrefField shortLinkWhiteListJsonString() {
    return stringField("shortLinkWhiteListJsonString", "");
  }
  
  /**
   * Any key added to this class needs a matching reader method here, an editor method in
   * SharePrefEditor_ and a declaration in SharePref.
   */
  public org.androidannotations.api.sharedpreferences.StringPrefField captchaWhiteListJsonString() {
    return stringField("captchaWhiteListJsonString", "");
  }
  
  /**
   * The self-typed EditorHelper parameter makes each field's put return this editor, so writes
   * chain, as in edit().userName().put(a).userEmail().put(b).apply().
   */
  public static final class SharePrefEditor_ extends org.androidannotations.api.sharedpreferences.EditorHelper<SharePrefEditor_> {
    
    /**
     * Package-private, so code outside this package gets an editor only through edit().
     */
    SharePrefEditor_(android.content.SharedPreferences sharedPreferences_) {
      super(sharedPreferences_);
    }
    
    /**
     * Editor fields carry only the key, because defaults matter only when reading.
     */
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> noticesItemRead() {
      return stringField("noticesItemRead");
    }
    
    /**
     * Key and type must match notificationId() in the reader, or the value is written under
     * another key or later fails with ClassCastException.
     */
    public org.androidannotations.api.sharedpreferences.IntPrefEditorField<SharePrefEditor_> notificationId() {
      return intField("notificationId");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> tboxAccessToken() {
      return stringField("tboxAccessToken");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> refreshToken() {
      return stringField("refreshToken");
    }
    
    /**
     * Writes "userId", which userId() above reads; the editor's userID() writes the separate
     * "userID" key.
     */
    public org.androidannotations.api.sharedpreferences.LongPrefEditorField<SharePrefEditor_> userId() {
      return longField("userId");
    }
    
    public org.androidannotations.api.sharedpreferences.LongPrefEditorField<SharePrefEditor_> timeRefreshToken() {
      return longField("timeRefreshToken");
    }
    
    public org.androidannotations.api.sharedpreferences.IntPrefEditorField<SharePrefEditor_> typeCountry() {
      return intField("typeCountry");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> languageCode() {
      return stringField("languageCode");
    }
    
    /**
     * Writes land in the same file that the reader's isViewAccount() reads, once the editor is
     * applied.
     */
    public org.androidannotations.api.sharedpreferences.BooleanPrefEditorField<SharePrefEditor_> isViewAccount() {
      return booleanField("isViewAccount");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> listKeyWordSearch() {
      return stringField("listKeyWordSearch");
    }
    
    public org.androidannotations.api.sharedpreferences.BooleanPrefEditorField<SharePrefEditor_> isFirstTimeUse() {
      return booleanField("isFirstTimeUse");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> tokenFireBase() {
      return stringField("tokenFireBase");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> notificationJson() {
      return stringField("notificationJson");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> linkTermMovie() {
      return stringField("linkTermMovie");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> deviceSignature() {
      return stringField("deviceSignature");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> deviceToken() {
      return stringField("deviceToken");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> apiKey() {
      return stringField("apiKey");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> apiSecret() {
      return stringField("apiSecret");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> dayForRefundATM() {
      return stringField("dayForRefundATM");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> dayForRefundCreditCard() {
      return stringField("dayForRefundCreditCard");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> enableDotInMovie() {
      return stringField("enableDotInMovie");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> intervalReloadOrder() {
      return stringField("intervalReloadOrder");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> intervalReloadTicketDetail() {
      return stringField("intervalReloadTicketDetail");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> fanpageUrl() {
      return stringField("fanpageUrl");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> contactUsJsonString() {
      return stringField("contactUsJsonString");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> atmString() {
      return stringField("atmString");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> creditCardString() {
      return stringField("creditCardString");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> helpItemJsonString() {
      return stringField("helpItemJsonString");
    }
    
    public org.androidannotations.api.sharedpreferences.LongPrefEditorField<SharePrefEditor_> userID() {
      return longField("userID");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> userName() {
      return stringField("userName");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> userEmail() {
      return stringField("userEmail");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> userPhoneNumber() {
      return stringField("userPhoneNumber");
    }
    
    /**
     * Pairs with lastActiveTime() in the reader, whose default 0 applies until this write is
     * applied.
     */
    public org.androidannotations.api.sharedpreferences.LongPrefEditorField<SharePrefEditor_> lastActiveTime() {
      return longField("lastActiveTime");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> loginOTPToken() {
      return stringField("loginOTPToken");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> loginPhoneNumber() {
      return stringField("loginPhoneNumber");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> loginNextStep() {
      return stringField("loginNextStep");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> voucherNote() {
      return stringField("voucherNote");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> introDirectJsonString() {
      return stringField("introDirectJsonString");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> seatMapOverviewJsonString() {
      return stringField("seatMapOverviewJsonString");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> seatMapDetailJsonString() {
      return stringField("seatMapDetailJsonString");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> loginSettingJsonString() {
      return stringField("loginSettingJsonString");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> legalCheckoutJsonString() {
      return stringField("legalCheckoutJsonString");
    }
    
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> shortLinkWhiteListJsonString() {
      return stringField("shortLinkWhiteListJsonString");
    }
    
    /**
     * Mirrors captchaWhiteListJsonString() in the reader; renaming either key string leaves values
     * saved under the old name unread.
     */
    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharePrefEditor_> captchaWhiteListJsonString() {
      return stringField("captchaWhiteListJsonString");
    }
  }
}

/*
 * Wraps the app's default SharedPreferences, reading each setting under a fixed key with its own
 * default and writing it through a fresh editor per call. Token, credential, cached-user and clear
 * writes use commit(), which finishes the write before returning; auto-play, image-quality and
 * screen settings use apply(), which returns at once and writes in the background. The second
 * group of methods only gives caller-facing names that delegate to the first group, so a key or
 * default is kept in one place. Both public fields refer to the same SharedPreferences object.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    public SharedPreferences preferences ;
    public SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences = preferences;
    }

    /**
     * Each call starts a new Editor; nothing put into it is stored until the caller calls commit()
     * or apply() on it.
     */
    public SharedPreferences.Editor getEditor(){
        return preferences.edit();
    }

    public boolean isAutoPlay(){
        return preferences.getBoolean("pref_auto_play_setting_key", false);
    }

    public String getCacheUser(){
        return preferences.getString("pref_cache_user_key","");
    }

    /**
     * Gives -1 when the key was never written; no setter in this class writes this key.
     */
    public int getCustomerId(){
        return preferences.getInt("pref_customer_id_key",-1);
    }

    public String getImageQuality(){
        return preferences.getString("pref_image_quality_setting_key", "HD");
    }

    public String getRefreshToken(){
        return preferences.getString("pref_refresh_token","");
    }

    public String getScreenSetting(){
        return preferences.getString("pref_screen_setting_key", "vertical");
    }

    public String getAccessToken(){
        return preferences.getString("pref_access_token",  "");
    }

    /**
     * Unlike the other string getters this defaults to null, so callers must handle a missing
     * name.
     */
    public String getUserName(){
        return preferences.getString("pref_user_name_key",  null);
    }

    public void clearAll(){
        // Within one editor clear() takes effect before the puts whatever the chain order, so
        // every key is removed and first_time is then stored as false.
        preferences.edit().clear().putBoolean( "first_time", false).commit();
    }

    public void saveCredentials(
            String pref_user_name_key,
            String pref_password_key
    ){
        preferences.edit().putString( "pref_user_name_key", pref_user_name_key )
        .putString( "pref_password_key", pref_password_key ).commit();
    }

    public void setCacheUser(String pref_cache_user_key){
        preferences.edit().putString( "pref_cache_user_key", pref_cache_user_key ).commit();
    }

    public void setAutoPlay(boolean pref_auto_play_setting_key){
        preferences.edit().putBoolean( "pref_auto_play_setting_key", pref_auto_play_setting_key ).apply();
    }


    public void setImageQuality(String pref_image_quality_setting_key){
        preferences.edit().putString( "pref_image_quality_setting_key", pref_image_quality_setting_key ).apply();
    }

    public void setRefreshToken(String pref_refresh_token){
        preferences.edit().putString( "pref_refresh_token", pref_refresh_token ).commit();
    }

    public void setScreenSetting(String pref_screen_setting_key){
        preferences.edit().putString( "pref_screen_setting_key", pref_screen_setting_key ).apply();
    }

    public void setAccessToken(String pref_access_token){
        preferences.edit().putString( "pref_access_token", pref_access_token ).commit();
    }

    public void setTokenType(String pref_token_type){
        preferences.edit().putString( "pref_token_type", pref_token_type ).commit();
    }

    // ---- the same settings under the names callers use ----

    public void clear(){
        clearAll();
    }

    public SharedPreferences.Editor edit(){
        return getEditor();
    }

    /**
     * Returns the refresh token, not the access token.
     */
    public String getUserToken(){
        return getRefreshToken();
    }

    public String getCachedUser(){
        return getCacheUser();
    }

    public void setCachedUser(String user){
        setCacheUser(user);
    }

    /**
     * saveUser, save and setCachedUser all write the same cached-user key through setCacheUser.
     */
    public void saveUser(String user){
        setCacheUser(user);
    }

    public void save(String user){
        setCacheUser(user);
    }

    public int getLocalUserId(){
        return getCustomerId();
    }

    public String getReadingMode(){
        return getScreenSetting();
    }

    public void setReadingMode(String mode){
        setScreenSetting(mode);
    }

    public boolean isAutoScroll(){
        return isAutoPlay();
    }

    public void setAutoScroll(boolean autoScroll){
        setAutoPlay(autoScroll);
    }
}

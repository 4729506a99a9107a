/*
 * Holds the app's fixed strings: REST endpoint URLs built by appending a path to one base host,
 * plus bare keys and flags that carry no host. Every field is a static final String built only
 * from literals, so each is a compile-time constant that Java copies into the classes that read
 * it; changing a value means rebuilding those classes too, not just this one.
 */
package com.vellarel.utility;

/**
 * Holds no instance state; its fields are meant to be used statically.
 */
public class Const {


    /**
     * Base for every endpoint below; it ends in a slash, so each path suffix is appended directly,
     * e.g. "comments/add" becomes the base followed by comments/add with no separator added. Keep
     * the trailing slash if the host changes.
     */
    public static final String HOST_DJRAYMAMBO ="https://app-backend.example/music/api/";


    /**
     * Each endpoint is the base plus a relative path; segments such as Pages/, Dj/ and Genres/ are
     * kept exactly as written, capitals included, so copy that form when adding new ones.
     */
    public static final String ADD_COMMENT= HOST_DJRAYMAMBO +"comments/add";
    public static final String ADD_NEW_SONG= HOST_DJRAYMAMBO +"playlist/add";
    public static final String CREATE_PLAYLIST= HOST_DJRAYMAMBO +"playlist/new";
    public static final String CONTACT_US= HOST_DJRAYMAMBO +"signup";
    public static final String REGISTER_USER= HOST_DJRAYMAMBO +"add_user";
    /**
     * Not a URL: a bare value with no host prefix, unlike the endpoint constants around it.
     */
    public static final String NOW_PLAYING = "1";
    public static final String GET_SINGLE_SLIDER_IMAGES= HOST_DJRAYMAMBO +"Pages/sponser_list";
    public static final String GET_SINGLE_SPOSOR_DETAIL= HOST_DJRAYMAMBO +"Pages/sponser_details";
    public static final String ADD_TO_FAV= HOST_DJRAYMAMBO +"favs/add";
    public static final String REMOVE_FROM_FAV= HOST_DJRAYMAMBO +"favs/remove";
    public static final String GET_FAV= HOST_DJRAYMAMBO +"favs/getsongs";

    public static final String PAGES_TERMS= HOST_DJRAYMAMBO +"Pages/terms";
    public static final String PAGES_PRIVACY= HOST_DJRAYMAMBO +"Pages/privacy";
    public static final String PAGES_HOW_USE_APP= HOST_DJRAYMAMBO +"Pages/how";
    public static final String PAGES_PROFILE= HOST_DJRAYMAMBO +"Pages/profile";
    public static final String PAGES_SUPPORT= HOST_DJRAYMAMBO +"Pages/support";
    public static final String RADIO= HOST_DJRAYMAMBO +"Pages/radio";
    /**
     * Bare path without the host; ONAIR below holds the same path already joined to the base, so
     * pick the one that matches whether the caller adds the host itself.
     */
    public static final String ONAIRNEW="onair";
    public static final String GET_COMMENT= HOST_DJRAYMAMBO +"comments";
    public static final String GOOGLE_ADD= HOST_DJRAYMAMBO +"googleads";
    public static final String SHARE= HOST_DJRAYMAMBO +"share";


    public static final String ONAIR= HOST_DJRAYMAMBO +"onair";
    public static final String ALBUM= HOST_DJRAYMAMBO +"english/albums";
    public static final String LATIN= HOST_DJRAYMAMBO +"latin";
    public static final String ALL_ALBUM= HOST_DJRAYMAMBO +"Genres/demo";
    public static final String BIO= HOST_DJRAYMAMBO +"biography";
    public static final String ENGLISH= HOST_DJRAYMAMBO +"Song/english_song";
    public static final String GET_FEATURING_ARTIST= HOST_DJRAYMAMBO +"Artists";
    public static final String EVENTS= HOST_DJRAYMAMBO +"events";
    public static final String GET_FEATURING_DJS= HOST_DJRAYMAMBO +"Feature";
    public static final String BOOKING= HOST_DJRAYMAMBO +"booking";
    public static final String GET_PLAYLIST= HOST_DJRAYMAMBO +"playlist/user";
    public static final String VIDEO= HOST_DJRAYMAMBO +"videos";
    public static final String SONG_LIKES= HOST_DJRAYMAMBO +"addlike";
    public static final String GET_NOTIFICATION= HOST_DJRAYMAMBO +"notifications";
    public static final String GET_SONGS_BY_PLAYLIST= HOST_DJRAYMAMBO +"playlist/getsongs";
    public static final String REMOVE_FROM_PLAYLIST= HOST_DJRAYMAMBO +"playlist/remove";
    public static final String DELETE_PLAYLIST= HOST_DJRAYMAMBO +"playlist/removePlaylist";
    public static final String ENGLISH_SINGLE= HOST_DJRAYMAMBO +"english";
    public static final String GET_ALL_SONGS= HOST_DJRAYMAMBO +"all_songs";
    public static final String AllTrackAPI= HOST_DJRAYMAMBO +"tracks";
    public static final String GET_DJ_MIXES_ALL_SONGS= HOST_DJRAYMAMBO +"Dj/mix";
    public static final String GET_DJ_MIXES_ALL_ALBUMS= HOST_DJRAYMAMBO +"Dj/mix_album";
    public static final String GET_SONG_BY_FEATURING_ARTIST= HOST_DJRAYMAMBO +"Artists/select_artists";
    public static final String GET_SONG_BY_FEATURING_DJS= HOST_DJRAYMAMBO +"Feature/select_dj";
    public static final String GET_DJ_MIXES_ALL_ALBUMS_SONGS= HOST_DJRAYMAMBO +"Dj/select_mix_album";
    public static final String GET_DJ_OF_THE_MONTH_ALL_ALBUMS_SONGS_MENU= HOST_DJRAYMAMBO +"english/albums/songs";
    public static final String GET_ARTIST_OF_THE_MONTH_ALL_ALBUMS_SONGS= HOST_DJRAYMAMBO +"Dj/select_artists_album";
    public static final String SELECT_GENERS= HOST_DJRAYMAMBO +"songsbygenres";
    public static final String COUNT_GENERS= HOST_DJRAYMAMBO +"genres";
    public static final String SOCIAL= HOST_DJRAYMAMBO +"social_links";
    public static final String  GALLERY_FOLDER_IMAGE= HOST_DJRAYMAMBO +"folders/images";
    public static final String  GALLERY_FOLDER= HOST_DJRAYMAMBO +"folders";
    public static final String SLIDER= HOST_DJRAYMAMBO +"slider";
    public static final String SELECT_TRACKS= HOST_DJRAYMAMBO +"Genres/all_mixes";

    /**
     * From here down the values are plain keys or names, not URLs; none of them gets the host
     * prefix.
     */
    public static final String USER_ID= "user_id";
    public static final String PREFS_FILENAME = "Djlpm";
    public static final String GCM_ID = "gcm";
    public static final String SNAPCHAT = "snap";
    public static final String TWIT = "twit";
    public static final String FB = "fb";
    public static final String WEB = "web";
    public static final String INSTA = "insta";
    public static final String YOUTUBE = "youtube";
    public static final String SOUND = "sound";
    public static final String VIMEO = "vimeo";

    public static final String INTERESTITIAL_KEY="android_interstitial";
    public static final String Google_add_key="googleadskey";

    /*shuffel*/
    public static final String SHUFFEL="isdhuffel";
    public static final String REPEAT="isRepear";

}

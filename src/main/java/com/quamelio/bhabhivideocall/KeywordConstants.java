/*
 * Groups fixed string values as public static fields so other classes can refer to them by name
 * instead of repeating the literals. Each value is read directly, with no lookup or validation
 * here.
 */
package com.quamelio.bhabhivideocall;

public class KeywordConstants {

    public static String hotGirl = "Hot_Girl";
    public static String beautifulGirls = "beautiful_girls";
    public static String liveGirls = "Live_Girls";
    public static String chatWithGirls = "Chat_with_Girls";
    public static String hottyGirls = "Hotty_Girls";
    public static String coolVideoCall = "cool_video_call";
    public static String videoCall = "Video_Call";
    public static String hotVideoCall = "Hot_Video_call";
    public static String sexyVideoCall = "Sexy_Video_Call";
    public static String lotsOfGirls = "Lost_of_Girls";
    public static String liveStream = "Live_stream";
    public static String videoChat = "Video_Chat";
    public static String hotCoolGirls = "Hot_Cool_girls";

    public static String check="Check";
}

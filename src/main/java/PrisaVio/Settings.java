package PrisaVio;

/**
 * Values shared by the screens. GameCanvas records the full-screen size here before the other
 * screens are made.
 */
public final class Settings
{
    public static int screenWidth;

    public static int screenHeight;

    // Drawn by TextRenderer, so only characters of its charset
    public static String loadingText = "Loading...";

    public static String privacyPolicyUrl = "http://www.studio.example/privacy.html";
}

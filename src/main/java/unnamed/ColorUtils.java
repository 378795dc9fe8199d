/*
 * Color arithmetic on packed ARGB ints: a CIE XYZ to sRGB conversion, and alpha compositing of one
 * color over another. compositeColors computes the combined alpha, and blendChannel mixes each
 * channel using it.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils
{
    public static final int DEFAULT_VALUE = 0;
    
    /**
     * x, y and z are on a 0–100 scale, hence the division by 100 after the matrix product.
     */
    public static int convertXyzToRgb(final double x, final double y, final double z) {
        final double linearRed = (-0.4986 * z + (-1.5372 * y + 3.2406 * x)) / 100.0;
        final double linearGreen = (0.0415 * z + (1.8758 * y + -0.9689 * x)) / 100.0;
        final double linearBlue = (1.057 * z + (-0.204 * y + 0.0557 * x)) / 100.0;
        // sRGB transfer curve: linear values up to 0.0031308 are scaled by 12.92, and larger ones
        // use 1.055·v^(1/2.4) − 0.055.
        final double red = (linearRed > 0.0031308) ? (1.055 * Math.pow(linearRed, 0.4166666666666667) - 0.055) : (12.92 * linearRed);
        final double green = (linearGreen > 0.0031308) ? (1.055 * Math.pow(linearGreen, 0.4166666666666667) - 0.055) : (12.92 * linearGreen);
        final double blue = (linearBlue > 0.0031308) ? (1.055 * Math.pow(linearBlue, 0.4166666666666667) - 0.055) : (12.92 * linearBlue);
        // Out-of-gamut colors can give values below 0 or above 1, so each byte is clamped to
        // 0–255.
        int redByte = (int)Math.round(255.0 * red);
        if (redByte < 0) {
            redByte = 0;
        }
        else {
            redByte = Math.min(redByte, 255);
        }
        int greenByte = (int)Math.round(255.0 * green);
        if (greenByte < 0) {
            greenByte = 0;
        }
        else {
            greenByte = Math.min(greenByte, 255);
        }
        int blueByte = (int)Math.round(255.0 * blue);
        if (blueByte < 0) {
            blueByte = 0;
        }
        else {
            blueByte = Math.min(blueByte, 255);
        }
        return Color.rgb(redByte, greenByte, blueByte);
    }
    
    /**
     * Returns one channel of the composite. The foreground is weighted by its alpha, the
     * background by its alpha times what the foreground lets through, and the sum is divided by
     * the result alpha. A zero result alpha returns 0 rather than dividing by zero.
     */
    public static int blendChannel(final int foregroundComponent, final int foregroundAlpha, final int backgroundComponent, final int backgroundAlpha, final int alpha) {
        if (alpha == 0) {
            return 0;
        }
        return ((255 - foregroundAlpha) * (backgroundComponent * backgroundAlpha) + foregroundComponent * 255 * foregroundAlpha) / (alpha * 255);
    }
    
    public static int compositeColors(final int foregroundColor, final int backgroundColor) {
        final int alpha = Color.alpha(backgroundColor);
        final int alpha2 = Color.alpha(foregroundColor);
        // Source-over alpha. An opaque foreground (255) gives 255, and 128 over 128 gives 255 −
        // 127·127/255 = 192 in integer math.
        final int alphaComponent = 255 - (255 - alpha2) * (255 - alpha) / 255;
        // Example: red 255 at alpha 128 over opaque black gives alpha 255 and red (127·0 +
        // 255·255·128)/(255·255) = 128.
        return Color.argb(alphaComponent, blendChannel(Color.red(foregroundColor), alpha2, Color.red(backgroundColor), alpha, alphaComponent), blendChannel(Color.green(foregroundColor), alpha2, Color.green(backgroundColor), alpha, alphaComponent), blendChannel(Color.blue(foregroundColor), alpha2, Color.blue(backgroundColor), alpha, alphaComponent));
    }
}

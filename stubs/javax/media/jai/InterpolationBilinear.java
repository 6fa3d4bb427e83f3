// Stand-in for JAI's InterpolationBilinear: JAI.create draws with Java2D's bilinear hint.
package javax.media.jai;

public class InterpolationBilinear {
}

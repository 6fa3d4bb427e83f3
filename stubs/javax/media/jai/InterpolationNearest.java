// Stand-in for JAI's InterpolationNearest: JAI.create draws with Java2D's nearest-neighbour hint.
package javax.media.jai;

public class InterpolationNearest {
}

// Stand-in for the shrunk video player library's playback parameters (c.b.b.a.w); only used in y.b_2.b.
package c.b.b.a;

public class w {
}

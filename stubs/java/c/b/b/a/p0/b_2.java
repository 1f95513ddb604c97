// Stand-in for the shrunk video player library's track selector (c.b.b.a.p0.b_2); MediaPlayer picks tracks itself.
package c.b.b.a.p0;

public class b_2 {
}

// Stand-in for the shrunk video player library's timeline type (c.b.b.a.g0); only used in y.b_2.i.
package c.b.b.a;

public class g0 {
}

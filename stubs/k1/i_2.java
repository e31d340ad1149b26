/*
 * Plain stand-in for the gate that ImageTouchListener's last branch drives (its library is not
 * served here): o is the time of the last tap, m tells u() whether it came within 300 ms of the one
 * before, and u() counts such double taps.
 */
package k1;

public class i_2 {
    public long o;
    public boolean m;
    public int doubleTaps;

    public void u() {
        if (m) doubleTaps++;
    }
}

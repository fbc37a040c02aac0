// Stand-in for the speech-translation SDK's recognition listener (not served): a(type, result) =
// onRecognized; type 0 is the final result.
package d.a.a.a;

import d.a.a.a.i.b;

public interface a {
    void a(int type, b result);
}

/*
 * Holds one quiz question: its title, two options a and b, the key of the right option and a tip.
 */
package calrario.android.ui.message.bean;

/**
 * A question of the safety test (assets/safetast.json); answer is "a" or "b".
 */
public class SafeTestBean {
    private String title;
    private OptionsBean options;
    private String answer;
    private String tip;

    public String getTitle() {
        return title;
    }

    public OptionsBean getOptions() {
        return options;
    }

    /**
     * The answer is a key rather than option text, so the right text is found by matching it to
     * getA or getB. Any other value matches neither.
     */
    public String getAnswer() {
        return answer;
    }

    public String getTip() {
        return tip;
    }

    public static class OptionsBean {
        private String a;
        private String b;

        public String getA() {
            return a;
        }

        public String getB() {
            return b;
        }
    }
}

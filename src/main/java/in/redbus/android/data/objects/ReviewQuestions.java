package in.redbus.android.data.objects;

/**
 * One question of the bus operator rating form.
 */
public class ReviewQuestions {

    private String questionId;
    private String questionText;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }
}

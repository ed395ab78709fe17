/*
 * A MARK_CUSTOMER text message that carries a session id and an integer score. The score travels
 * as a ScoreInfo JSON in the extra, and the session id as a field of the content JSON.
 */
package com.calravo.imlib.core.message;

import com.priletor.core.json.JsonUtils;

import java.io.Serializable;

public class MarkCustomerMessage extends TextMessage{

    private String sessionId;
    private int score;

    /**
     * Replaces any existing extra with the score JSON before building the content. For example,
     * score 5 yields an extra holding a ScoreInfo with score 5, sent alongside the text and
     * sessionId.
     */
    @Override
    public String createContent() {
        ScoreInfo scoreInfo = new ScoreInfo();
        scoreInfo.setScore(score);
        setExtra(JsonUtils.toJson(scoreInfo));
        JSONContent baseContent = new JSONContent();
        baseContent.setType(type().getValue());
        baseContent.setContent(getText());
        baseContent.setExtra(getExtra());
        baseContent.setSessionId(sessionId);
        return JsonUtils.toJson(baseContent);
    }

    @Override
    public JSONContent parseContent() {
        // The score is read from the extra as it stands after TextMessage's parse. When that extra
        // does not parse into ScoreInfo, the current score is kept.
        JSONContent content = super.parseContent();
        sessionId = content.getSessionId();
        ScoreInfo scoreInfo = JsonUtils.fromJson(getExtra(), ScoreInfo.class);
        if (scoreInfo!=null){
            score = scoreInfo.getScore();
        }
        return content;
    }

    @Override
    public Type type() {
        return Type.MARK_CUSTOMER;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public static class ScoreInfo implements Serializable{
        private static final long serialVersionUID = 4757233424770897005L;
        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}

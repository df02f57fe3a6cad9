/*
 * Wraps one source object, an Artical, a Feed or a Topic, chosen by the constructor used. The
 * other two references stay null unless a setter fills them. type is kept apart from the wrapped
 * object and is set only through setType.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

/**
 * 专题
 */
public class SpecialTopic extends BaseBean {
    public static final int TYPE_USE_CASE = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_ARTICAL = 3;
    private int type;

    public int getType() {
        return type;
    }

    /**
     * Returns this so it can chain after a constructor, as in new
     * SpecialTopic(feed).setType(TYPE_USE_CASE). No constructor sets type, so it stays 0, which
     * matches none of the three constants, until this is called.
     */
    public SpecialTopic setType(int type) {
        this.type = type;
        return this;
    }

    public SpecialTopic(Artical artical) {
        this.artical = artical;
    }

    public SpecialTopic(Feed feed) {
        this.feed = feed;
    }

    public SpecialTopic(Topic topic){
        this.topic = topic;
    }

    public static int getTypeUseCase(){
        return TYPE_USE_CASE;
    }

    public static int getTypeTopic(){
        return TYPE_TOPIC;
    }

    public static int getTypeArtical(){
        return TYPE_ARTICAL;
    }

    public Artical getArtical() {
        return artical;
    }

    public void setArtical(Artical artical) {
        this.artical = artical;
    }

    private Artical artical;

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    private Feed feed;
    private Topic topic;

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

}

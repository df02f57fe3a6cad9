/*
 * Holds one entry of a message list as plain data on top of BaseBean. Its getters and setters only
 * read or write the matching field and do no checks, so null or zero values pass through
 * unchanged. Nested MessageFavorite, MessageComment, MessageShop, MessageOrderInfo and
 * PushMsgDetail objects carry extra detail and stay null until set. The one derived value is
 * isAuthorApply, which reads type_id. MessageBeanWrap carries a list of these beans together with
 * a MessageInfoMap.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class MessageBean extends BaseBean {

    /**
     * Numeric id that defaults to 0 when never set, unlike message_id and message_detail_id below,
     * which are Strings.
     */
    private int         id;
    /**
     * Nested detail objects, each null until its setter runs, so code reading them must handle
     * null.
     */
    private MessageFavorite favorite;
    private MessageComment  comment;
    private MessageShop     shop;

    private String content;
    /**
     * Kept as a long, so values beyond the int range fit; this class does not fix the unit.
     */
    private long   create_time;
    private int    source_id;
    /**
     * Stored as an int, not a boolean; this class gives its values no meaning, and it is 0 when
     * unset.
     */
    private int    is_read;
    private String user_id;
    /**
     * Read by isAuthorApply; the unset default 0 makes that method return false.
     */
    private int    type_id;

    private MessageOrderInfo orderInfo;

    /**
     * The alert_body field is declared further down, and Java allows members in any order, so
     * these accessors behave as ordinary ones.
     */
    public String getAlert_body() {
        return alert_body;
    }

    public void setAlert_body(String alert_body) {
        this.alert_body = alert_body;
    }

    /**
     * String ids, unlike the int id above; each is null until set.
     */
    private String message_id;
    private String message_detail_id;
    private String city_id;
    private String alert_body;
    private String client_type;
    private String client_version;
    private String message_body;
    private PushMsgDetail pushMsgDetail;
    /**
     * A plain stored count with no link to any list; it changes only through setMessageCount.
     */
    private int messageCount;
    private String author_id;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public String getMessage_body() {
        return message_body;
    }

    public void setMessage_body(String message_body) {
        this.message_body = message_body;
    }

    public PushMsgDetail getPushMsgDetail() {
        return pushMsgDetail;
    }

    public void setPushMsgDetail(PushMsgDetail pushMsgDetail) {
        this.pushMsgDetail = pushMsgDetail;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * True only when type_id is exactly 5; for example type_id 4 or 6 gives false, and so does an
     * unset bean with type_id 0.
     */
    public boolean isAuthorApply() {
        return type_id == 5;
    }

    public int getId() {
        return id;
    }

    public MessageComment getComment() {
        return comment;
    }

    public void setComment(MessageComment comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public MessageFavorite getFavorite() {
        return favorite;
    }

    public void setFavorite(MessageFavorite favorite) {
        this.favorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public MessageShop getShop() {
        return shop;
    }

    public void setShop(MessageShop shop) {
        this.shop = shop;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public MessageOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(MessageOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_detail_id() {
        return message_detail_id;
    }

    public void setMessage_detail_id(String message_detail_id) {
        this.message_detail_id = message_detail_id;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }
}

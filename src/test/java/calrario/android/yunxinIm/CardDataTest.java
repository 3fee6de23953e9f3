/*
 * Round-trips each kind of custom chat card through CustomAttachParser and toJson, checking that
 * nothing in a card's data is lost or changed.
 */
package calrario.android.yunxinIm;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import calrario.android.yunxinIm.session.extension.CustomAttachParser;

public class CardDataTest {

    @Test
    public void everyCardKeepsItsDataWhenWrittenAgain() {
        // fastjson accepts single quotes; each card has its own type and nested data.
        String[] cards = {
                "{'type':'送礼','data':{'icon':'g.png','receive':{'text':'a','text1':'b','text2':'c'},'send':{'text':'d'}}}",
                "{'type':'单人约影','data':{'id':7,'send':{'text':'e'},'ticketInfo':{'title':'t','price':'39.9','desc':'f'}}}",
                "{'type':'拒绝约影','data':{'receive':{'text':'g','text1':'h'}}}",
                "{'type':'使用电影券','data':{'nickname':'n','text':'i','ticketInfo':{'film_name':'j','seat_name':'1排2座'}}}",
                "{'type':'接受电影票','data':{'nickname':'m','ticketInfo':{'hall_name':'k'}}}",
                "{'type':'结束单人视频','data':{'orderInfo':{'duration_string':'01:05'}}}",
                "{'type':'custom_tip','data':{'text':'你们互相喜欢了'}}"};
        for (String card : cards) {
            String again = new CustomAttachParser().parse(card).toJson(false);
            // Compared as parsed objects, so only keys and values count, not key order or quoting.
            assertEquals(JSON.parseObject(card), JSON.parseObject(again));
        }
    }
}

/*
 * Supplies the home page's operate sections from a list built in memory rather than over the
 * network. fetch calls mock to build the list and emits it through Observable.just. mock adds six
 * OperateItemWrap sections in the order of types 0, 5, 4, 3, 1, 2, each with its own list of
 * OperateItem entries carrying ids, names, subtitles and image URLs. Every fetch builds fresh
 * objects, so no state is shared between calls.
 */
package com.telravo.chinesehome.library.data.home.repository;

import com.telravo.chinesehome.library.domain.global.bean.OperateItem;
import com.telravo.chinesehome.library.domain.global.bean.OperateItemWrap;
import com.telravo.chinesehome.library.domain.home.usecase.IHomeOperateItemListUseCase;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HomeOperateItemRepository implements IHomeOperateItemListUseCase {

    @Override
    public Observable<List<OperateItemWrap>> fetch() {
        // The list is built eagerly when fetch is called, not on subscribe; Observable.just then
        // hands the same list instance to each subscriber and completes.
        List<OperateItemWrap> list = mock();
        return Observable.just(list);
    }

    private List<OperateItemWrap> mock() {
        List<OperateItemWrap> list = new ArrayList<>();

        // Type 0 section: eight entries built by the loop below from the parallel arrays.
        OperateItemWrap operateItemWrap = new OperateItemWrap();
        operateItemWrap.setType(0);
        List<OperateItem> operateItemList = new ArrayList<>();
        // Eight image URLs; the last two are the same, so the final two entries share an image.
        String[] urls = {"https://img.cdn.example/02e89e36-1fb2-40e8-986b-7371c57db3cf.jpg",
                "https://img.cdn.example/0ea44291-c0f4-4ab8-bb20-7aac0aa94086.jpg",
                "https://img.cdn.example/d9e7c6db-2782-495c-8d27-0379c009bea8.jpg",
                "https://img.cdn.example/e6272cc2-b59c-4b4c-809e-958d68834d8b.jpg",
                "https://img.cdn.example/f1e45288-0c21-4248-bcff-e2a175d46e6d.jpg",
                "https://img.cdn.example/76042c8b-62f6-441d-87dc-9af7bdee0e15.jpg",
                "https://img.cdn.example/9b4c833f-7c4e-4a5e-b845-23d721b878b6.jpg",
                "https://img.cdn.example/9b4c833f-7c4e-4a5e-b845-23d721b878b6.jpg"
        };
        // names[i] labels urls[i], and the loop is bounded by urls.length, so names must have at
        // least as many entries or the loop throws ArrayIndexOutOfBoundsException.
        String[] names = {"家博会", "活动列表", "案例列表", "全屋记列表", "点评集合", "内容合辑", "爆品列表", "优惠券列表"};
        for (int i = 0, size = urls.length; i < size; i++) {
            // Ids are offset by 30: index 0 gives "30" and index 7 gives "37", clear of the ids 8
            // to 19 used by the later sections.
            int id = i + 30;
            OperateItem operateItem = new OperateItem();
            // The int id is turned into its decimal string; for example, 30 becomes "30".
            operateItem.setId(id + "");
            operateItem.setItem_name(names[i]);
            operateItem.setItem_image_url(urls[i]);
            operateItemList.add(operateItem);
        }
        // The item list is attached only after the loop fills it, and the wrap is then added as
        // the first section.
        operateItemWrap.setOperateItemList(operateItemList);
        list.add(operateItemWrap);


        // Type 5 section: a single entry, id 8, with an image and a title.
        OperateItemWrap operateItemWrap1 = new OperateItemWrap();
        operateItemWrap1.setType(5);
        List<OperateItem> operateItemList1 = new ArrayList<>();
        OperateItem operateItem8 = new OperateItem();
        operateItem8.setId("8");
        operateItem8.setItem_image_url("https://img.cdn.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");
        operateItem8.setItem_name("浴室衣柜该怎么选？ 五步叫你挑选浴室柜");
        operateItemList1.add(operateItem8);
        operateItemWrap1.setOperateItemList(operateItemList1);
        list.add(operateItemWrap1);


        // Type 4 section: one entry, id 9, with an image only and no name.
        OperateItemWrap operateItemWrap2 = new OperateItemWrap();
        operateItemWrap2.setType(4);
        List<OperateItem> operateItemList2 = new ArrayList<>();
        OperateItem operateItem9 = new OperateItem();
        operateItem9.setId("9");
        operateItem9.setItem_image_url("https://img.cdn.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");
        operateItemList2.add(operateItem9);
        operateItemWrap2.setOperateItemList(operateItemList2);
        list.add(operateItemWrap2);


        // Type 3 section: two image-only entries, ids 10 and 11, whose URLs use plain http.
        OperateItemWrap operateItemWrap3 = new OperateItemWrap();
        operateItemWrap3.setType(3);
        List<OperateItem> operateItemList3 = new ArrayList<>();
        OperateItem operateItem10 = new OperateItem();
        operateItem10.setId("10");
        operateItem10.setItem_image_url("http://pic2.to8to.com/case/1612/16/20161216_f8195d2242d0fd648f2fk8sycnl1y7io_sp.jpg");
        operateItemList3.add(operateItem10);

        OperateItem operateItem11 = new OperateItem();
        operateItem11.setId("11");
        operateItem11.setItem_image_url("http://pic2.to8to.com/case/1702/17/20170217_1570f3c8c5414feee2d0xgshy8l1egev_sp.jpg");
        operateItemList3.add(operateItem11);
        operateItemWrap3.setOperateItemList(operateItemList3);
        list.add(operateItemWrap3);

        // Type 1 section: three entries, ids 12 to 14, each with a name, a subtitle and an image.
        OperateItemWrap operateItemWrap4 = new OperateItemWrap();
        operateItemWrap4.setType(1);
        List<OperateItem> operateItemList4 = new ArrayList<>();
        OperateItem operateItem12 = new OperateItem();
        operateItem12.setId("12");
        operateItem12.setItem_name("潮流暖冬季");
        operateItem12.setSub_item_name("心机扮靓家");
        operateItem12.setItem_image_url("https://img.cdn.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");
        operateItemList4.add(operateItem12);

        OperateItem operateItem13 = new OperateItem();
        operateItem13.setId("13");
        operateItem13.setItem_name("免费设计");
        operateItem13.setSub_item_name("找到完美新家");
        operateItem13.setItem_image_url("https://img.cdn.example/4c1ad730-777f-41f5-8768-147aa66e6fce.jpg");
        operateItemList4.add(operateItem13);

        OperateItem operateItem14 = new OperateItem();
        operateItem14.setId("14");
        operateItem14.setItem_name("免费报价");
        operateItem14.setSub_item_name("十秒心里有数");
        operateItem14.setItem_image_url("https://img.cdn.example/ed1109c5-b977-4f91-8b62-a68f87315c70.jpg");
        operateItemList4.add(operateItem14);

        operateItemWrap4.setOperateItemList(operateItemList4);
        list.add(operateItemWrap4);


        // Type 2 section: five entries, ids 15 to 19; the first three repeat the names, subtitles
        // and images of 12 to 14 under new ids.
        OperateItemWrap operateItemWrap5 = new OperateItemWrap();
        operateItemWrap5.setType(2);
        List<OperateItem> operateItemList5 = new ArrayList<>();
        OperateItem operateItem15 = new OperateItem();
        operateItem15.setId("15");
        operateItem15.setItem_name("潮流暖冬季");
        operateItem15.setSub_item_name("心机扮靓家");
        operateItem15.setItem_image_url("https://img.cdn.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");
        operateItemList5.add(operateItem15);

        OperateItem operateItem16 = new OperateItem();
        operateItem16.setId("16");
        operateItem16.setItem_name("免费设计");
        operateItem16.setSub_item_name("找到完美新家");
        operateItem16.setItem_image_url("https://img.cdn.example/4c1ad730-777f-41f5-8768-147aa66e6fce.jpg");
        operateItemList5.add(operateItem16);

        OperateItem operateItem17 = new OperateItem();
        operateItem17.setId("17");
        operateItem17.setItem_name("免费报价");
        operateItem17.setSub_item_name("十秒心里有数");
        operateItem17.setItem_image_url("https://img.cdn.example/ed1109c5-b977-4f91-8b62-a68f87315c70.jpg");
        operateItemList5.add(operateItem17);

        OperateItem operateItem18 = new OperateItem();
        operateItem18.setId("18");
        operateItem18.setItem_name("同城活动");
        operateItem18.setSub_item_name("免费报名");
        operateItem18.setItem_image_url("https://img.cdn.example/8aeb2a20-c4e8-40fe-a885-2b63eb139a46.jpg");
        operateItemList5.add(operateItem18);

        OperateItem operateItem19 = new OperateItem();
        operateItem19.setId("19");
        operateItem19.setItem_name("签到抽大奖");
        operateItem19.setSub_item_name("送大牌手机");
        operateItem19.setItem_image_url("https://img.cdn.example/a71bfbea-5193-4c26-a4e2-01fc610732ee.jpg");
        operateItemList5.add(operateItem19);

        operateItemWrap5.setOperateItemList(operateItemList5);
        list.add(operateItemWrap5);

        // Six sections in total, in the order they were added.
        return list;
    }

}

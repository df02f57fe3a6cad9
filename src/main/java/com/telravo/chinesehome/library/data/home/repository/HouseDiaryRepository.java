/*
 * Serves house diary pages from data built in memory rather than from a network call. fetch builds
 * ten diaries whose titles carry a running number, wraps them with paging info, and emits that one
 * result after a one-second delay.
 */
package com.telravo.chinesehome.library.data.home.repository;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.mock.ImageBean;
import com.telravo.chinesehome.library.base.mock.ImageMock;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;
import com.telravo.chinesehome.library.domain.inspiration.usecase.IHouseDiaryUseCase;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HouseDiaryRepository implements IHouseDiaryUseCase {

    @Override
    public Observable<HouseDiaryWrap> fetch(int toPage) {
        ArrayList<HouseDiary> houseDiaryList = new ArrayList<>();
        List<ImageBean> imageMockUrlList = ImageMock.mockImageList();
        Random rand = new Random();
        int pageSize = 10;
        int randomInt = rand.nextInt();
        int style = Math.abs(randomInt % 8);
        // The first title number on a page is toPage times ten, so page 2 gives titles numbered 20
        // to 29.
        int index = toPage * pageSize;
        for (int i = 0; i < pageSize; i++) {
            HouseDiary houseDiary = new HouseDiary();
            houseDiary.setTitle(" 實不相瞞，我喜歡下雨天。" + (index + i));
            houseDiaryList.add(houseDiary);
        }
        HouseDiaryWrap houseDiaryWrap = new HouseDiaryWrap();
        BaseListInfoMap baseListInfoMap = new BaseListInfoMap();
        // Paging never ends: hasNextPage is always true and nextPage is toPage plus one, so a
        // caller can keep asking for more pages.
        baseListInfoMap.setHasNextPage(true);
        baseListInfoMap.setNextPage(toPage + 1);
        houseDiaryWrap.setInfoMap(baseListInfoMap);
        houseDiaryWrap.setResultList(houseDiaryList);
        // delay without a scheduler argument runs on RxJava's computation scheduler, so
        // subscribers receive the item on that thread.
        return Observable.just(houseDiaryWrap).delay(1000, TimeUnit.MILLISECONDS);
    }
}

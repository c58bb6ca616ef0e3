/*
 * Receives one JSON object with three keys: ListFlights and ListHotelS bind to lists, and
 * OtherProduct binds to a single object. Hotel entries use HotelDetailInfo from the parent domain
 * package rather than a receive-side type, so changes to that class also change how this payload
 * parses. A missing key leaves its field null.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.HotelDetailInfo;

import java.util.List;

public class ProductDetailJieshaoReceive {

    @JSONField(name = "ListFlights")
    private List<JieshaoListFlightsDTO> listFlights;
    @JSONField(name = "ListHotelS")
    private List<HotelDetailInfo> listHotelS;
    @JSONField(name = "OtherProduct")
    private JieshaoOtherProductDTO otherProduct;

    public List<JieshaoListFlightsDTO> getListFlights() {
        return listFlights;
    }

    public void setListFlights(List<JieshaoListFlightsDTO> listFlights) {
        this.listFlights = listFlights;
    }

    public List<HotelDetailInfo> getListHotelS() {
        return listHotelS;
    }

    public void setListHotelS(List<HotelDetailInfo> listHotelS) {
        this.listHotelS = listHotelS;
    }

    public JieshaoOtherProductDTO getOtherProduct() {
        return otherProduct;
    }

    public void setOtherProduct(JieshaoOtherProductDTO otherProduct) {
        this.otherProduct = otherProduct;
    }
}

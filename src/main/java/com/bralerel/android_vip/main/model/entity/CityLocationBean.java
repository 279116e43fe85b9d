/*
 * Holds a list of cities, each an ItemBean carrying its communities, together with the selected
 * city and community ids and their indices. getCmtList and getCmtList2 flatten this tree for
 * display. As they walk it, they mark the matching city and community as selected and record the
 * selected indices in this object. Both methods write cityId, cityName and index onto the same
 * shared CommunityLocationBean objects, so a call to one overwrites the index values left by the
 * other.
 */
package com.bralerel.android_vip.main.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityLocationBean implements Serializable {

    /**
     * A value of -1 marks that no city is selected; with -1, getCmtList leaves selectedCityIndex
     * at its previous value unless an item id equals -1.
     */
    private int selectedCityId = -1;//选中城市id
    private int selectedCommunityId = -1;//选中的社区id
    private int selectedCityIndex = 0;//选中的城市索引
    private int selectedCommunityIndex = 0;//选中的社区索引

    private List<ItemBean> items;

    public static class ItemBean implements Serializable{
        private int id;
        private String name;
        private List<CommunityLocationBean> communitys;
        /**
         * Selection state kept per city; neither flattening method reads or writes it.
         */
        private int selectedCommunityId = -1;//选中的二级社区id
        private boolean isSelected = false;

        public ItemBean(){}

        public ItemBean(int id, String name, List<CommunityLocationBean> communitys) {
            this.id = id;
            this.name = name;
            this.communitys = communitys;
        }

        public List<CommunityLocationBean> getCommunitys() {
            return communitys;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSelectedCommunityId() {
            return selectedCommunityId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCommunitys(List<CommunityLocationBean> communitys) {
            this.communitys = communitys;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSelectedCommunityId(int selectedCommunityId) {
            this.selectedCommunityId = selectedCommunityId;
        }

    }

    /**
     * Builds a flat list of every community across all cities and stamps each one with its city's
     * id, name and index and with its own flat position. For example, if city A has 2 communities
     * and city B has 3, B's second community gets index 3 and cityIndex 1. If selectedCommunityId
     * matches it, selectedCommunityIndex also becomes 3. Selection flags are only ever set to true
     * here and are never cleared. Null items are skipped, but a non-null item whose communitys
     * list is null throws NullPointerException in the for-each.
     */
    public List<CommunityLocationBean> getCmtList(){
        if(items!=null&&items.size()>0){
            List<CommunityLocationBean> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ItemBean mItemNode = items.get(i);
                if(mItemNode!=null){
                    if(mItemNode.getId()==selectedCityId){
                        mItemNode.setSelected(true);
                        selectedCityIndex = i;
                    }
                    for (CommunityLocationBean cNode: mItemNode.getCommunitys()){
                        if(cNode.getId()==selectedCommunityId){
                            cNode.setSelected(true);
                            // Read before the add, so the size equals the position this node is
                            // about to take.
                            selectedCommunityIndex = list.size();
                        }
                        cNode.setCityId(mItemNode.getId());
                        cNode.setCityName(mItemNode.getName());
                        cNode.setIndex(list.size());
                        cNode.setCityIndex(i);
                        list.add(cNode);
                    }
                }
            }
            return list;
        }
        // With items null or empty, returns a new empty list and leaves the selection indices
        // unchanged.
        return new ArrayList<>();
    }

    /**
     * Builds a sectioned list in which each city contributes a header entry, carrying its name and
     * city index, followed by one entry per community. Here selectedCommunityIndex receives the
     * city index i, not a flat position. cityIndex is not written onto the community nodes.
     */
    public List<CmtSelectEntity> getCmtList2(){
        if(items!=null&&items.size()>0){
            List<CmtSelectEntity> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ItemBean mItemNode = items.get(i);
                if(mItemNode!=null){
                    if(mItemNode.getId()==selectedCityId){
                        mItemNode.setSelected(true);
                        selectedCityIndex = i;
                    }
                    list.add(new CmtSelectEntity(true,mItemNode.getName(),i));
                    for (CommunityLocationBean cNode: mItemNode.getCommunitys()){
                        if(cNode.getId()==selectedCommunityId){
                            cNode.setSelected(true);
                            selectedCommunityIndex = i;
                        }
                        cNode.setCityId(mItemNode.getId());
                        cNode.setCityName(mItemNode.getName());
                        // Set before the add, so the value is the entry's own position minus one.
                        // For example, with A's header at 0, A's first two communities sit at 1
                        // and 2 but get index 0 and 1.
                        cNode.setIndex(list.size()-1);
                        list.add(new CmtSelectEntity(cNode));
                    }
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    public List<ItemBean> getItems() {
        // When items is null, returns a new empty list that is not stored, so anything a caller
        // adds to it is lost.
        return items==null?new ArrayList<ItemBean>():items;
    }

    public int getSelectedCityId() {
        return selectedCityId;
    }

    public int getSelectedCityIndex() {
        return selectedCityIndex;
    }

    public int getSelectedCommunityId() {
        return selectedCommunityId;
    }

    public int getSelectedCommunityIndex() {
        return selectedCommunityIndex;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setSelectedCityId(int selectedCityId) {
        this.selectedCityId = selectedCityId;
    }

    public void setSelectedCityIndex(int selectedCityIndex) {
        this.selectedCityIndex = selectedCityIndex;
    }

    public void setSelectedCommunityId(int selectedCommunityId) {
        this.selectedCommunityId = selectedCommunityId;
    }

    public void setSelectedCommunityIndex(int selectedCommunityIndex) {
        this.selectedCommunityIndex = selectedCommunityIndex;
    }
}

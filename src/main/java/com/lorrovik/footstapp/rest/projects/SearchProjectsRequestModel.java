/*
 * Carries the search term and paging values that Controller.searchProjects turns into query
 * parameters. The empty constructor leaves the term null and every number at 0, and the
 * three-argument constructor leaves hourTypeId at 0.
 */
package com.lorrovik.footstapp.rest.projects;

/**
 * This class acts as an input model for searchProjects api.
 */
public class SearchProjectsRequestModel {
    private String searchTerm;
    private int pageNumber;
    private int pageSize;

    /**
     * Boxed into an Integer when passed to ProjectsService. An int is never null, so the ht
     * parameter is always sent, and its value is 0 when it was never set.
     */
    private int hourTypeId;

    public SearchProjectsRequestModel() {
    }

    public SearchProjectsRequestModel(String searchTerm, int pageNumber, int pageSize) {
        this.searchTerm = searchTerm;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public SearchProjectsRequestModel(String searchTerm, int pageNumber, int pageSize, int hourTypeId) {
        this.searchTerm = searchTerm;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.hourTypeId = hourTypeId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getHourTypeId() {
        return hourTypeId;
    }

    public void setHourTypeId(int hourTypeId) {
        this.hourTypeId = hourTypeId;
    }

}

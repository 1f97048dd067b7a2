package com.lorrovik.footstapp.rest.projects;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * This interface handles Rest service calling implementations related to projects handling via retrofit.
 */
interface ProjectsService {

    @GET("/")
    ProjectsOutputModel getProjects();

    @GET("/search")
    List<ProjectModel> searchProjects(@Query("s") String searchTerm, @Query("p") int pageNumber, @Query("ps") int pageSize, @Query("ht") Integer hourTypeId);

    @GET("/{id}")
    ProjectOutputModel getProject(@Path("id") int projectId);

    @GET("/top10")
    List<ProjectModel> getTopTen(@Query("ht") int defaultHourType);
}
